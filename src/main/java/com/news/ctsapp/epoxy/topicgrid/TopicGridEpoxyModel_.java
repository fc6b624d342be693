/*
 * Backs one cell of a topic grid in an Epoxy list. Chained setters store an ItemTopicModel and a
 * PublishSubject for read-more clicks on the parent TopicGridEpoxyModel, plus four optional
 * lifecycle listeners held here. Each setter that changes state calls onMutation first, and
 * binding is checked before and after against the state recorded by addTo, so the model must be
 * fully set up before it is added to a controller. equals and hashCode decide whether the
 * controller sees the cell as changed: the topic is compared by value, while the subject and
 * listeners count only as present or absent.
 */
package com.news.ctsapp.epoxy.topicgrid;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class TopicGridEpoxyModel_ extends TopicGridEpoxyModel
    implements GeneratedModel<TopicGridEpoxyModel.Holder>, TopicGridEpoxyModelBuilder {
  /**
   * Each listener is optional and null means the matching callback is skipped. They take part in
   * equals and hashCode only through whether they are set.
   */
  private OnModelBoundListener<TopicGridEpoxyModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopicGridEpoxyModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopicGridEpoxyModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopicGridEpoxyModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Registers with the controller first, then records this model's state so Epoxy's debug
   * validation can detect later changes to the same instance.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the view is bound and, under Epoxy's debug validation, fails if a setter changed
   * the model after addTo, because its hash no longer matches the one recorded then.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, Holder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the second check, so a listener that edits this model during
   * bind is caught as well.
   */
  @Override
  public void handlePostBind(Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the assignment so that a change made after the model was added is
   * reported rather than silently applied.
   */
  @Override
  public TopicGridEpoxyModel_ onBind(
      OnModelBoundListener<TopicGridEpoxyModel_, Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent's unbind runs first, so the listener sees the holder after that cleanup.
   */
  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TopicGridEpoxyModel_ onUnbind(
      OnModelUnboundListener<TopicGridEpoxyModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Here the listener is notified before the parent handles the new state, the reverse of the
   * order in unbind.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TopicGridEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicGridEpoxyModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public TopicGridEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopicGridEpoxyModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The topic is compared by value in equals and hashCode, so setting a different topic makes the
   * controller treat the cell as changed.
   */
  @Override
  public TopicGridEpoxyModel_ itemTopicModel(@NotNull ItemTopicModel itemTopicModel) {
    onMutation();
    this.itemTopicModel = itemTopicModel;
    return this;
  }

  @NotNull
  public ItemTopicModel itemTopicModel() {
    return itemTopicModel;
  }

  /**
   * Only whether a subject is set counts for equality, so replacing one non-null subject with
   * another does not by itself make this model differ from its previous version.
   */
  @Override
  public TopicGridEpoxyModel_ readMoreClickListener(
      @NotNull PublishSubject<ItemTopicModel> readMoreClickListener) {
    onMutation();
    this.readMoreClickListener = readMoreClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<ItemTopicModel> readMoreClickListener() {
    return readMoreClickListener;
  }

  /**
   * This and the following id, layout, spanSizeOverride, show and hide overrides only forward to
   * the parent and return this typed as TopicGridEpoxyModel_, so chained calls keep the concrete
   * type.
   */
  @Override
  public TopicGridEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopicGridEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Epoxy calls this to get a new, empty Holder for each view it creates for this model.
   */
  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  /**
   * Used when layout() was not called with another resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_tab_topic_grid;
  }

  /**
   * Clears this class's fields before calling super.reset, returning the model to its freshly
   * built state with no topic, subject or listeners.
   */
  @Override
  public TopicGridEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    itemTopicModel = null;
    readMoreClickListener = null;
    super.reset();
    return this;
  }

  /**
   * The parent's equality must hold first; only then are this class's own fields compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopicGridEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    TopicGridEpoxyModel_ that = (TopicGridEpoxyModel_) o;
    // Listeners differ only when one side has one and the other does not. For example, two models
    // that each hold a different non-null bound listener still pass this check.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: both null counts as equal, exactly one null does not, and otherwise
    // ItemTopicModel.equals decides.
    if (itemTopicModel != null ? !itemTopicModel.equals(that.itemTopicModel) : that.itemTopicModel != null) {
      return false;
    }
    if ((readMoreClickListener == null) != (that.readMoreClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. Each presence-only field adds 1 or 0 and the
   * topic adds its own hash, and every step first multiplies the running result by 31. With a
   * parent hash of 0, only a bound listener set and no topic, the result is 1 after the first step
   * and 31^5 = 28629151 at the end.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (itemTopicModel != null ? itemTopicModel.hashCode() : 0);
    result = 31 * result + (readMoreClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the topic and the subject, then appends the parent's description. The listeners are
   * left out.
   */
  @Override
  public String toString() {
    return "TopicGridEpoxyModel_{"
        + "itemTopicModel=" + itemTopicModel
        + ", readMoreClickListener=" + readMoreClickListener
        + "}" + super.toString();
  }
}
