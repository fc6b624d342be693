/*
 * Implements the big live-detail row model: chainable setters store the video info, click subject
 * and four listener slots on the model, and Epoxy's add, bind, unbind and visibility callbacks
 * read them back. Every setter calls onMutation before it writes, and addTo records the state, so
 * the pre-bind and post-bind checks can report a model changed after it was added or during bind.
 * Epoxy's diff treats equal models as unchanged, and equals and hashCode look only at whether
 * listeners and the click subject are set, while the video info is compared by value.
 */
package com.news.ctsapp.epoxy.livedetail;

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
import com.news.ctsapp.model.entertain.VodInfoModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class LiveDetailBigEpoxyModel_ extends LiveDetailBigEpoxyModel implements GeneratedModel<LiveDetailBigEpoxyModel.Holder>, LiveDetailBigEpoxyModelBuilder {
  /**
   * The four listener slots start null; each callback below fires its listener only if one was
   * set, and reset clears all four.
   */
  private OnModelBoundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public LiveDetailBigEpoxyModel_ vodInfoModel(@NotNull VodInfoModel vodInfoModel) {
    // onMutation must run before the write so Epoxy's validation can catch a change to a model
    // already added to a controller.
    onMutation();
    this.vodInfoModel = vodInfoModel;
    return this;
  }

  public @NotNull VodInfoModel vodInfoModel() {
    return this.vodInfoModel;
  }

  @Override
  public LiveDetailBigEpoxyModel_ clickListener(@NotNull PublishSubject<VodInfoModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public @NotNull PublishSubject<VodInfoModel> clickListener() {
    return this.clickListener;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first; addWithDebugValidation then records its state so the
    // bind checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final LiveDetailBigEpoxyModel.Holder object, final int position) {
    // Runs before binding and fails if any setter changed the model after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LiveDetailBigEpoxyModel.Holder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a change made inside the listener is
      // also reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LiveDetailBigEpoxyModel_ onBind(
      OnModelBoundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final LiveDetailBigEpoxyModel.Holder object) {
    // The base unbind runs before the listener, the reverse of the visibility callbacks, where the
    // listener is told first and the base class after.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LiveDetailBigEpoxyModel_ onUnbind(
      OnModelUnboundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LiveDetailBigEpoxyModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveDetailBigEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveDetailBigEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LiveDetailBigEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id, layout, span and show/hide override only narrows the return type to this class so
   * chained calls keep the specific setters.
   */
  @Override
  public LiveDetailBigEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveDetailBigEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected LiveDetailBigEpoxyModel.Holder createNewHolder() {
    // Each call makes a fresh Holder; Epoxy binds the row's views into it.
    return new LiveDetailBigEpoxyModel.Holder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless a caller sets another layout through layout(int).
    return com.news.ctsapp.R.layout.item_live_detail_big;
  }

  @Override
  public LiveDetailBigEpoxyModel_ reset() {
    // Listeners and fields are cleared before the base reset, which clears the state the base
    // class owns, so the model can be configured again from scratch.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.vodInfoModel = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LiveDetailBigEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LiveDetailBigEpoxyModel_ that = (LiveDetailBigEpoxyModel_) o;
    // Listeners are compared only by null-ness: a new lambda on each build still leaves the models
    // equal and does not force a rebind, but setting or removing one does.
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
    // The video info is the only field compared by value; two nulls are equal, and a null against
    // a non-null is not.
    if (vodInfoModel != null ? !vodInfoModel.equals(that.vodInfoModel) : that.vodInfoModel != null) {
      return false;
    }
    // Like the listeners, the click subject counts only as present or absent.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: each set listener or subject adds a flag of 1,
    // and the video info adds its own hash. Example: with a base hash of 0, no listeners, a video
    // info hashing to 1 and a click subject set, the steps give 0, 0, 0, 0, then 31*0+1 = 1, then
    // 31*1+1 = 32.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (vodInfoModel != null ? vodInfoModel.hashCode() : 0);
    result = 31 * result + (clickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The click subject is printed through its own toString, and the base model's text is appended
    // after the closing brace.
    return "LiveDetailBigEpoxyModel_{"
        + "vodInfoModel=" + vodInfoModel
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
