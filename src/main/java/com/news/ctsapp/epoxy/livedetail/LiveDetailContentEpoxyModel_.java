/*
 * Wraps the LiveDetailContentEpoxyModel base in the chainable builder an EpoxyController uses for
 * a live or on-demand content row. Setters store the LiveVodDataModel and the two PublishSubject
 * click streams in the base's fields, and lifecycle overrides pass bind, unbind and visibility
 * events on to optional listeners. Every setter first calls onMutation, so the base can flag
 * changes made after the model was added to a controller, and the bind hooks check that state
 * again. The row is inflated from item_live_detail_content. equals and hashCode decide which rows
 * Epoxy treats as changed when diffing, comparing listeners only by whether they are set.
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
import com.news.ctsapp.model.live.LiveVodDataModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class LiveDetailContentEpoxyModel_ extends LiveDetailContentEpoxyModel implements GeneratedModel<LiveDetailContentEpoxyModel.Holder>, LiveDetailContentEpoxyModelBuilder {
  /**
   * Optional callbacks for bind, unbind and the two visibility events; each stays null until its
   * matching setter runs, and reset clears all four.
   */
  private OnModelBoundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The base class adds the model first; the debug validation step then runs with the same
   * controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the holder is bound; a setter called on this model after it was added to the
   * controller is reported here, along with the position being bound.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final LiveDetailContentEpoxyModel.Holder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Any bound listener sees the holder once binding has finished. The check then runs again, so a
   * listener or bind call that changes this model's fields is caught with the second message.
   */
  @Override
  public void handlePostBind(final LiveDetailContentEpoxyModel.Holder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Setting a listener counts as a mutation, so it belongs before the model is added to a
   * controller; passing null removes the listener, and equals only notes whether one is set.
   */
  @Override
  public LiveDetailContentEpoxyModel_ onBind(
      OnModelBoundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs first, so the unbound listener is called only after the base class has
   * finished with the holder.
   */
  @Override
  public void unbind(LiveDetailContentEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public LiveDetailContentEpoxyModel_ onUnbind(
      OnModelUnboundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears of the new visibility state before the base class handles it; with no
   * listener set, only the base method runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LiveDetailContentEpoxyModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public LiveDetailContentEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same order as the state callback: the listener gets the visible percentages and pixel sizes
   * first, then the base class runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveDetailContentEpoxyModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public LiveDetailContentEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Replaces the content item this row shows; because equals compares it with
   * LiveVodDataModel.equals, a different but equal item does not make the row count as changed.
   */
  @Override
  public LiveDetailContentEpoxyModel_ liveVodDataModel(@NotNull LiveVodDataModel liveVodDataModel) {
    onMutation();
    this.liveVodDataModel = liveVodDataModel;
    return this;
  }

  @NotNull
  public LiveVodDataModel liveVodDataModel() {
    return liveVodDataModel;
  }

  /**
   * The click stream carries LiveVodDataModel items while the share stream carries String values;
   * both are compared only by presence, so swapping in a new subject does not by itself make the
   * row differ.
   */
  @Override
  public LiveDetailContentEpoxyModel_ clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<LiveVodDataModel> clickListener() {
    return clickListener;
  }

  @Override
  public LiveDetailContentEpoxyModel_ shareClickListener(
      @NotNull PublishSubject<String> shareClickListener) {
    onMutation();
    this.shareClickListener = shareClickListener;
    return this;
  }

  @NotNull
  public PublishSubject<String> shareClickListener() {
    return shareClickListener;
  }

  /**
   * Each id overload defers to EpoxyModel and returns this so calls can be chained.
   */
  @Override
  public LiveDetailContentEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  /**
   * A layout set here takes the place of the one from getDefaultLayout.
   */
  @Override
  public LiveDetailContentEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveDetailContentEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Supplies a new, empty Holder each time the base class asks for one.
   */
  @Override
  protected LiveDetailContentEpoxyModel.Holder createNewHolder() {
    return new LiveDetailContentEpoxyModel.Holder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_live_detail_content;
  }

  /**
   * Nulls every listener and field kept here before the base resets its own state, so a reused
   * model carries none of the earlier row's item or subjects.
   */
  @Override
  public LiveDetailContentEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    liveVodDataModel = null;
    clickListener = null;
    shareClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Two rows are equal only if the base state matches, the content items are equal and each
   * listener or subject slot is either set in both or null in both; the identity of a listener or
   * subject is never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveDetailContentEpoxyModel_)) return false;
    // The base comparison runs before the fields here, so base state such as the id must match
    // first.
    if (!super.equals(o)) return false;
    LiveDetailContentEpoxyModel_ that = (LiveDetailContentEpoxyModel_) o;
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
    // A null item equals only another null item; otherwise LiveVodDataModel.equals decides.
    if (liveVodDataModel != null ? !liveVodDataModel.equals(that.liveVodDataModel) : that.liveVodDataModel != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((shareClickListener == null) != (that.shareClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike: each listener or subject adds 1 when set and 0
   * when null, and only the content item contributes its own hash. For a base hash h with only the
   * bound listener set and every other field null, the result is h*31^7 + 31^6, with int overflow
   * wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (liveVodDataModel != null ? liveVodDataModel.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (shareClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the content item and both subjects, then appends the base class text; the four
   * lifecycle listeners are left out.
   */
  @Override
  public String toString() {
    return "LiveDetailContentEpoxyModel_{" +
        "liveVodDataModel=" + liveVodDataModel +
        ", clickListener=" + clickListener +
        ", shareClickListener=" + shareClickListener +
        "}" + super.toString();
  }
}
