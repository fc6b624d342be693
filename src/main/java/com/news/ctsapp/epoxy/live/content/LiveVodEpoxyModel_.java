/*
 * Extends LiveVodEpoxyModel with the calls an Epoxy controller needs for a live VOD content row.
 * Each setter calls onMutation before storing a LiveVodDataModel or an RxJava subject in a parent
 * field, so a change made after adding is reported. addTo captures the hash, and the pre-bind and
 * post-bind hooks compare against it. equals and hashCode treat the data model by value and the
 * subject and the four listeners by presence only, so only a different data model marks the row as
 * changed.
 */
package com.news.ctsapp.epoxy.live.content;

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

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class LiveVodEpoxyModel_ extends LiveVodEpoxyModel implements GeneratedModel<LiveVodEpoxyModel.Holder>, LiveVodEpoxyModelBuilder {
  /**
   * Each listener stays null until its setter runs and is called only when non-null.
   */
  private OnModelBoundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public LiveVodEpoxyModel_() {
    super();
  }

  /**
   * super.addTo adds the model. The debug registration that follows stores the controller and the
   * hash used by both bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * A setter used between adding and binding alters hashCode, and the base class reports it with
   * this message.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, LiveVodEpoxyModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The onBind listener fires first and the hash is checked afterwards, so a change made during
   * binding, including one made inside that listener, is detected.
   */
  @Override
  public void handlePostBind(final LiveVodEpoxyModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The onMutation call makes this setter fail loudly on a model that a controller already holds.
   */
  @Override
  public LiveVodEpoxyModel_ onBind(
      OnModelBoundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * The parent unbinds first, and the listener then sees the holder that was just released.
   */
  @Override
  public void unbind(LiveVodEpoxyModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LiveVodEpoxyModel_ onUnbind(
      OnModelUnboundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  /**
   * The listener is told before the parent's own handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, LiveVodEpoxyModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveVodEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveVodEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LiveVodEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * A LiveVodDataModel that is not equal to the previous one is what gives this row a different
   * equals and hash.
   */
  @Override
  public LiveVodEpoxyModel_ liveVodDataModel(@NotNull LiveVodDataModel liveVodDataModel) {
    onMutation();
    this.liveVodDataModel = liveVodDataModel;
    return this;
  }

  /**
   * Returns null before the setter runs or after reset, despite the annotation.
   */
  @NotNull
  public LiveVodDataModel liveVodDataModel() {
    return liveVodDataModel;
  }

  /**
   * Only whether a subject is set matters to equals and hashCode, not which subject it is.
   */
  @Override
  public LiveVodEpoxyModel_ clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<LiveVodDataModel> clickListener() {
    return clickListener;
  }

  /**
   * These overrides, through hide, forward to the parent and return this class so a chain can
   * still reach liveVodDataModel and clickListener.
   */
  @Override
  public LiveVodEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveVodEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Gives Epoxy a fresh holder for each newly created view.
   */
  @Override
  protected LiveVodEpoxyModel.Holder createNewHolder() {
    return new LiveVodEpoxyModel.Holder();
  }

  /**
   * Nulls the four listeners, the data model and the subject before the parent clears its own
   * state.
   */
  @Override
  public LiveVodEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.liveVodDataModel = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Compares the parent state first, then the presence of each listener and the subject, then the
   * data model with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LiveVodEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    LiveVodEpoxyModel_ that = (LiveVodEpoxyModel_) o;

    // Only null-ness is compared, so a new lambda supplied on each build still counts as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (liveVodDataModel != null ? !liveVodDataModel.equals(that.liveVodDataModel) : that.liveVodDataModel != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  /**
   * Matches equals and is the number that addTo stores and the bind checks recompute.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set member contributes 1 and an unset one 0. With parent hash 1, no listeners, data hash 0
    // and the subject set: 1*31^5 = 28629151, then *31 + 0 = 887503681, then *31 + 1 wraps as an
    // int.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (liveVodDataModel != null ? liveVodDataModel.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LiveVodEpoxyModel_{" +
        "liveVodDataModel=" + liveVodDataModel +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  /**
   * The fallback layout when none was set, which by default also serves as the view type.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_live_vod_content;
  }
}
