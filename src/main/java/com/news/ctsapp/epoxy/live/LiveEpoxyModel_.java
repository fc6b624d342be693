/*
 * Configures and binds one big live item in an Epoxy list. It extends LiveEpoxyModel with the
 * builder setters and with optional callbacks for bind, unbind and visibility. Each setter calls
 * onMutation before writing its field, so the model must be fully set up before addTo registers it
 * with the controller. The pre-bind and post-bind checks then compare the model's state with what
 * was recorded when it was added. equals and hashCode define what counts as a change for Epoxy
 * diffing: the data model is compared by value, and the listeners and subjects only by whether
 * they are set.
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
import com.news.ctsapp.model.live.LiveDataModel;
import com.news.ctsapp.model.live.LiveVodDataModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class LiveEpoxyModel_ extends LiveEpoxyModel
    implements GeneratedModel<LiveEpoxyModel.Holder>, LiveEpoxyModelBuilder {
  /**
   * Optional callback run in handlePostBind after the holder has been bound. A null value means no
   * callback.
   */
  private OnModelBoundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> onBindListener;

  private OnModelUnboundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it joins the controller, so the bind-time checks below can
    // detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, LiveEpoxyModel.Holder object,
      final int position) {
    // Fails if any setter changed the model between addTo and this bind, judged against the state
    // saved when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final LiveEpoxyModel.Holder object, int position) {
    // The listener runs before the second check, so a listener that calls a setter on this model
    // makes that check fail.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  
  }

  @Override
  public LiveEpoxyModel_ onBind(
      OnModelBoundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener) {
    // onMutation comes before the write, so setting a listener on a model that is already added is
    // rejected instead of quietly altering a bound item.
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public void unbind(LiveEpoxyModel.Holder holder) {
    // The base unbind runs first, and the listener then sees the holder after it has been
    // released.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public LiveEpoxyModel_ onUnbind(
      OnModelUnboundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LiveEpoxyModel.Holder object) {
    // Here the listener runs before the base class handles the new state, the reverse of the order
    // in unbind.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveEpoxyModel.Holder object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LiveEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public LiveEpoxyModel_ clickListener(
      @NotNull PublishSubject<LiveVodDataModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored reference. After reset this is null until the setter is called again.
   */
  @NotNull
  public PublishSubject<LiveVodDataModel> clickListener() {
    return clickListener;
  }

  @Override
  public LiveEpoxyModel_ liveDataModel(@NotNull LiveDataModel liveDataModel) {
    onMutation();
    this.liveDataModel = liveDataModel;
    return this;
  }

  @NotNull
  public LiveDataModel liveDataModel() {
    return liveDataModel;
  }

  @Override
  public LiveEpoxyModel_ shareClickListener(
      @NotNull PublishSubject<String> shareClickListener) {
    onMutation();
    this.shareClickListener = shareClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<String> shareClickListener() {
    return shareClickListener;
  }

  @Override
  public LiveEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveEpoxyModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public LiveEpoxyModel_ id(@Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public LiveEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveEpoxyModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public LiveEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected LiveEpoxyModel.Holder createNewHolder() {
    return new LiveEpoxyModel.Holder();
  }

  @Override
  public LiveEpoxyModel_ reset() {
    // Clears every field held by this class and by the base model fields it sets, so the instance
    // can be configured again from scratch. super.reset runs last.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.clickListener = null;
    this.liveDataModel = null;
    this.shareClickListener = null;
    super.reset();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout() has supplied another resource.
    return com.news.ctsapp.R.layout.item_live_big;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    LiveEpoxyModel_ that = (LiveEpoxyModel_) o;
    // Listeners and subjects are compared only by whether they are set. Two models with different
    // PublishSubject instances but equal LiveDataModels are equal, so swapping a subject alone
    // does not make Epoxy rebind the view.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // The data model is the only field compared by value, and null matches null.
    if (liveDataModel != null ? !liveDataModel.equals(that.liveDataModel) : that.liveDataModel != null) {
      return false;
    }
    if ((shareClickListener == null) != (that.shareClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener or subject adds 1 if set and 0 if not, while liveDataModel
    // adds its own hash. With every listener and subject set and no data model, the additions
    // after each multiply by 31 are 1, 1, 1, 1, 1, 0, 1.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (liveDataModel != null ? liveDataModel.hashCode() : 0);
    result = 31 * result + (shareClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four callbacks are left out, and each subject prints through its own toString.
    return "LiveEpoxyModel_{"
        + "clickListener=" + clickListener
        + ", liveDataModel=" + liveDataModel
        + ", shareClickListener=" + shareClickListener
        + "}"
        + super.toString();
  }
}
