/*
 * Extends LiveVodTitleEpoxyModel with the Epoxy plumbing a controller needs to add, diff, bind and
 * recycle a live VOD title row. Setters write a LiveVodModel and two RxJava subjects into fields
 * inherited from the parent, and each calls onMutation first so the base class can catch a change
 * made after the model was added. addTo records the model's hash, handlePreBind and handlePostBind
 * recheck it around binding, and equals and hashCode decide whether a row is rebound: the
 * LiveVodModel counts by value, the subjects and the listeners only by whether they are set.
 */
package com.news.ctsapp.epoxy.live;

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
import com.news.ctsapp.model.live.LiveVodDataModel;
import com.news.ctsapp.model.live.LiveVodModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class LiveVodTitleEpoxyModel_ extends LiveVodTitleEpoxyModel implements GeneratedModel<LiveVodTitleEpoxyModel.Holder>, LiveVodTitleEpoxyModelBuilder {
  /**
   * The optional callbacks start as null and are invoked only when set.
   */
  private OnModelBoundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public LiveVodTitleEpoxyModel_() {
    super();
  }

  /**
   * The parent adds the model first. addWithDebugValidation then remembers this controller and the
   * hash at this moment, which the bind checks below compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the view is bound. A setter called after addTo changes hashCode, so the base class
   * raises an error carrying this message and position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, LiveVodTitleEpoxyModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The onBind listener runs before the recheck, so a listener or bind that changes the model is
   * caught with the second message.
   */
  @Override
  public void handlePostBind(final LiveVodTitleEpoxyModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the field is written, so setting a listener on a model already handed
   * to a controller is reported instead of quietly changing its hash.
   */
  @Override
  public LiveVodTitleEpoxyModel_ onBind(
      OnModelBoundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * The parent releases the holder first, and the onUnbind listener then receives that same
   * holder.
   */
  @Override
  public void unbind(LiveVodTitleEpoxyModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LiveVodTitleEpoxyModel_ onUnbind(
      OnModelUnboundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  /**
   * The listener hears the new state before the parent handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, LiveVodTitleEpoxyModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveVodTitleEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveVodTitleEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LiveVodTitleEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Because equals compares this value with equals, passing an unequal LiveVodModel is what makes
   * the row rebind.
   */
  @Override
  public LiveVodTitleEpoxyModel_ liveVodModel(@NotNull LiveVodModel liveVodModel) {
    onMutation();
    this.liveVodModel = liveVodModel;
    return this;
  }

  /**
   * Marked non-null, but it returns null until the setter runs and again after reset.
   */
  @NotNull
  public LiveVodModel liveVodModel() {
    return liveVodModel;
  }

  /**
   * The subject counts in equals and hashCode only as set or unset, so replacing one non-null
   * subject with another does not by itself cause a rebind.
   */
  @Override
  public LiveVodTitleEpoxyModel_ clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<LiveVodDataModel> clickListener() {
    return clickListener;
  }

  @Override
  public LiveVodTitleEpoxyModel_ readMoreClickListener(@NotNull PublishSubject<LiveVodModel> readMoreClickListener) {
    onMutation();
    this.readMoreClickListener = readMoreClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<LiveVodModel> readMoreClickListener() {
    return readMoreClickListener;
  }

  /**
   * The id overloads, layout, spanSizeOverride, show and hide delegate to the parent and return
   * this class, so a chain can go on to reach the setters above.
   */
  @Override
  public LiveVodTitleEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveVodTitleEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each call returns a new, empty holder for a newly created view.
   */
  @Override
  protected LiveVodTitleEpoxyModel.Holder createNewHolder() {
    return new LiveVodTitleEpoxyModel.Holder();
  }

  /**
   * Clears the four listeners and the three data fields, then lets the parent reset its own state.
   * Afterwards the non-null getters return null until they are set again.
   */
  @Override
  public LiveVodTitleEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.liveVodModel = null;
    this.clickListener = null;
    this.readMoreClickListener = null;
    super.reset();
    return this;
  }

  /**
   * The parent's state is compared first. Then each listener and subject is compared by presence,
   * and the LiveVodModel by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LiveVodTitleEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    LiveVodTitleEpoxyModel_ that = (LiveVodTitleEpoxyModel_) o;

    // Two different non-null listeners count as equal, so a new listener instance created in each
    // build does not mark the row as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe: the fields are equal when both are null and different when only one is.
    if (liveVodModel != null ? !liveVodModel.equals(that.liveVodModel) : that.liveVodModel != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if ((readMoreClickListener == null) != (that.readMoreClickListener == null)) return false;

    return true;
  }

  /**
   * Agrees with equals, so equal models get the same hash. This is also the value that addTo
   * records and that the bind checks recompute.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set member adds 1 and an unset one adds 0. With parent hash h, no listeners, LiveVodModel
    // hash m and both subjects set, the result is ((h*31^5 + m)*31 + 1)*31 + 1, wrapping on int
    // overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (liveVodModel != null ? liveVodModel.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (readMoreClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LiveVodTitleEpoxyModel_{" +
        "liveVodModel=" + liveVodModel +
        ", clickListener=" + clickListener +
        ", readMoreClickListener=" + readMoreClickListener +
        "}" + super.toString();
  }

  /**
   * Used when layout() was not called, and by default it also serves as the row's view type.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_live_vod_title;
  }
}
