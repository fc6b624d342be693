/*
 * Builds one Epoxy list row that shows an ItemTopicModel and carries two PublishSubject click
 * streams, on top of the view binding in TabTopicEpoxyModel. Each fluent setter calls onMutation
 * before storing its value and returns this, so calls can be chained while a controller builds its
 * models. Epoxy then drives the bind, unbind and visibility callbacks, and each of these passes
 * the event to a user listener stored by the matching setter, if one is set. The equals and
 * hashCode methods define which changes count as new content when Epoxy compares models.
 */
package com.news.ctsapp.epoxy.tabtopic;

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
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing the builder interface lets controller code configure the row through fluent calls
 * whose return type stays TabTopicEpoxyModel_.
 */
public class TabTopicEpoxyModel_ extends TabTopicEpoxyModel implements GeneratedModel<TabTopicEpoxyModel.Holder>, TabTopicEpoxyModelBuilder {
  /**
   * Each of the four listener fields is null until its setter is called. A null listener is
   * skipped when the matching event fires, and reset sets all four back to null.
   */
  private OnModelBoundListener<TabTopicEpoxyModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TabTopicEpoxyModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TabTopicEpoxyModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TabTopicEpoxyModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass addTo runs first to register the model with the controller. The debug step
    // then records the model's state, so the later validateStateHasNotChangedSinceAdded checks
    // have a value to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object,
      final int position) {
    // Any setter call made between adding the model and binding it changes the model's hashCode,
    // and this check reports that change with the given message and position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holder, final int position) {
    // The bound listener runs before the second check, so a listener that mutates this model is
    // reported as a change made during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TabTopicEpoxyModel_ onBind(
      OnModelBoundListener<TabTopicEpoxyModel_, Holder> onModelBoundListener) {
    // Calling onMutation before the assignment lets Epoxy reject the change if the model is
    // already part of a built controller, and the same order holds in every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The superclass unbind finishes before the listener runs, so the listener sees the holder
    // after the base model has released it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TabTopicEpoxyModel_ onUnbind(
      OnModelUnboundListener<TabTopicEpoxyModel_, Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // The user listener is called before the superclass handling for visibility state, and
    // onVisibilityChanged below follows the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TabTopicEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TabTopicEpoxyModel_, Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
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
  public TabTopicEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TabTopicEpoxyModel_, Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ itemTopicModel(@NotNull ItemTopicModel itemTopicModel) {
    onMutation();
    this.itemTopicModel = itemTopicModel;
    return this;
  }

  @NotNull
  public ItemTopicModel itemTopicModel() {
    return itemTopicModel;
  }

  @Override
  public TabTopicEpoxyModel_ newsClickListener(@NotNull PublishSubject<NewsDataModel> newsClickListener) {
    onMutation();
    this.newsClickListener = newsClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<NewsDataModel> newsClickListener() {
    return newsClickListener;
  }

  @Override
  public TabTopicEpoxyModel_ readMoreClickListener(@NotNull PublishSubject<ItemTopicModel> readMoreClickListener) {
    onMutation();
    this.readMoreClickListener = readMoreClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<ItemTopicModel> readMoreClickListener() {
    return readMoreClickListener;
  }

  /**
   * These id, layout, span and show overloads only call the superclass version and return this, so
   * a chain keeps the TabTopicEpoxyModel_ type.
   */
  @Override
  public TabTopicEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TabTopicEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public TabTopicEpoxyModel_ reset() {
    // The three data fields are set to null here even though their getters are marked NotNull, so
    // the setters must be called again before the model is bound.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.itemTopicModel = null;
    this.newsClickListener = null;
    this.readMoreClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TabTopicEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TabTopicEpoxyModel_ that = (TabTopicEpoxyModel_) o;
    // Each listener and subject is compared only by whether it is null. For example, two models
    // that hold different non-null newsClickListener subjects but equal itemTopicModel values are
    // equal, so passing a new subject does not count as a content change.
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
    // Only itemTopicModel is compared by value. A topic whose equals result changes makes the
    // models unequal, and Epoxy then treats the row as changed.
    if (itemTopicModel != null ? !itemTopicModel.equals(that.itemTopicModel) : that.itemTopicModel != null) {
      return false;
    }
    if ((newsClickListener == null) != (that.newsClickListener == null)) {
      return false;
    }
    if ((readMoreClickListener == null) != (that.readMoreClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener or subject adds 1 if it is set and 0 if it is null, which matches the
    // null-only test in equals. With a null itemTopicModel, all seven terms fold into the
    // superclass hash by multiplying by 31 and adding the term at each step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (itemTopicModel != null ? itemTopicModel.hashCode() : 0);
    result = 31 * result + (newsClickListener != null ? 1 : 0);
    result = 31 * result + (readMoreClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The two subjects are printed using their own toString, followed by the superclass
    // description.
    return "TabTopicEpoxyModel_{" +
        "itemTopicModel=" + itemTopicModel +
        ", newsClickListener=" + newsClickListener +
        ", readMoreClickListener=" + readMoreClickListener +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This row layout is used unless layout() sets a different resource on the model.
    return com.news.ctsapp.R.layout.item_tab_topic;
  }
}
