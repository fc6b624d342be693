/*
 * Extends the topic title Epoxy model with fluent setters that call onMutation before each write,
 * four optional lifecycle callbacks, and the holder and layout used for the row. A controller
 * calls addTo, then handlePreBind, bind and handlePostBind for a position, and unbind when the
 * view is recycled. The pre- and post-bind checks compare the model against the state it had when
 * added, so setters must not run after addTo. equals and hashCode compare the topic model by value
 * but the listeners and subjects only by whether they are set, so diffing treats a swapped subject
 * as no change.
 */
package com.news.ctsapp.epoxy.indexNews.topic;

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
import com.news.ctsapp.model.NewsDataModel;
import com.news.ctsapp.model.TopicModel;
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class TopicNewsTitleEpoxyModel_ extends TopicNewsTitleEpoxyModel
    implements GeneratedModel<TopicNewsTitleEpoxyModel.Holder>, TopicNewsTitleEpoxyModelBuilder {
  /**
   * Optional callbacks stored by onBind, onUnbind and the two onVisibility setters; null means
   * that callback is skipped.
   */
  private OnModelBoundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding through the debug-validation path records the model's state, which handlePreBind and
    // handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TopicNewsTitleEpoxyModel.Holder object, final int position) {
    // Runs before bind; the check fails with this message if any setter changed the model after
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TopicNewsTitleEpoxyModel.Holder object, int position) {
    // The bound listener fires after bind has filled the holder, and the check runs again
    // afterwards so a bind or listener that mutates the model is caught.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TopicNewsTitleEpoxyModel_ onBind(
      OnModelBoundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> listener) {
    // onMutation runs before the field write, so a change to a model already added to a controller
    // is reported rather than silently applied.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(TopicNewsTitleEpoxyModel.Holder holder) {
    // Base unbind runs first, so the unbound listener sees the holder after the model's own
    // cleanup.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public TopicNewsTitleEpoxyModel_ onUnbind(
      OnModelUnboundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicNewsTitleEpoxyModel.Holder object) {
    // The listener is told about the new state before the base class handles it;
    // onVisibilityChanged below uses the same order.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TopicNewsTitleEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TopicNewsTitleEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TopicNewsTitleEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ topicModel(@NotNull TopicModel topicModel) {
    // topicModel is the only field equals and hashCode compare by value, so setting an unequal
    // TopicModel makes diffing treat the row as changed.
    onMutation();
    this.topicModel = topicModel;
    return this;
  }

  @NotNull
  public TopicModel topicModel() {
    return topicModel;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ readMoreClickListener(
      @NotNull PublishSubject<ItemTopicModel> readMoreClickListener) {
    // equals only checks whether this subject is set, so giving an otherwise equal model a
    // different subject is not seen as a change.
    onMutation();
    this.readMoreClickListener = readMoreClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<ItemTopicModel> readMoreClickListener() {
    return readMoreClickListener;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ clickListener(@NotNull PublishSubject<NewsDataModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<NewsDataModel> clickListener() {
    return clickListener;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(long id) {
    // Each id overload forwards to the base class and returns this so calls can be chained in the
    // builder style.
    super.id(id);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ layout(@LayoutRes int layoutRes) {
    // Replaces the item_topic_title layout that getDefaultLayout would otherwise supply.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TopicNewsTitleEpoxyModel.Holder createNewHolder() {
    // A new empty holder is made for each created view; bind fills it.
    return new TopicNewsTitleEpoxyModel.Holder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_topic_title;
  }

  @Override
  public TopicNewsTitleEpoxyModel_ reset() {
    // Every callback and field is cleared before the base reset, so a reused instance keeps no
    // subjects or topic from its earlier use.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    topicModel = null;
    readMoreClickListener = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopicNewsTitleEpoxyModel_)) {
      return false;
    }
    // The base class fields must match before any field of this class is looked at.
    if (!super.equals(o)) {
      return false;
    }
    TopicNewsTitleEpoxyModel_ that = (TopicNewsTitleEpoxyModel_) o;
    // Listeners compare by null-ness only: model A with listener x and model B with listener y
    // both pass this check, while a model with no listener and one with a listener do not.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // A null topicModel equals only another null topicModel; otherwise TopicModel.equals decides.
    if (topicModel != null ? !topicModel.equals(that.topicModel) : that.topicModel != null) {
      return false;
    }
    if ((readMoreClickListener == null) != (that.readMoreClickListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener or subject adds 1 when set and 0 when not, matching equals, so equal models
    // hash equally. For example, with only clickListener set and a null topicModel, the last step
    // adds 1 to 31 times the running result.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // Only topicModel contributes its own hash, mirroring the value comparison in equals.
    result = 31 * result + (topicModel != null ? topicModel.hashCode() : 0);
    result = 31 * result + (readMoreClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The subjects print through their own toString, and the base class string is appended after
    // the closing brace.
    return "TopicNewsTitleEpoxyModel_{"
        + "topicModel=" + topicModel
        + ", readMoreClickListener=" + readMoreClickListener
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
