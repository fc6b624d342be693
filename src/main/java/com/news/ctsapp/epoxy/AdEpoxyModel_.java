/*
 * Extends AdEpoxyModel with the setters, listeners and change checks that Epoxy needs to show an
 * ad in a list. Each state setter calls onMutation first, and addTo, handlePreBind and
 * handlePostBind then check that the state has not changed since the model was added to a
 * controller. Bound, unbound and visibility listeners are kept in fields and invoked around the
 * superclass callbacks. equals and hashCode cover the ad data, the ad type and whether each
 * listener is set, which is what Epoxy compares when diffing models.
 */
package com.news.ctsapp.epoxy;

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
import com.news.ctsapp.model.AdDataModel;

import org.jetbrains.annotations.NotNull;

public class AdEpoxyModel_ extends AdEpoxyModel implements GeneratedModel<AdEpoxyModel.Holder>, AdEpoxyModelBuilder {
  /**
   * Optional callbacks, where null means none; equals and hashCode count only whether each one is
   * set, not which callback it is.
   */
  private OnModelBoundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public AdEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for Epoxy's debug check that it is not changed after being added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, AdEpoxyModel.Holder object, final int position) {
    // Runs before the bind; when Epoxy's validation is on, a model altered after addTo fails here
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AdEpoxyModel.Holder object, int position) {
    // The bound listener runs after the holder is bound, and the check that follows fails if the
    // listener or the bind changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AdEpoxyModel_ onBind(
      OnModelBoundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelBoundListener) {
    // onMutation runs before the assignment so Epoxy can reject the change when the model is
    // already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(AdEpoxyModel.Holder object) {
    // The superclass unbinds first, so the listener sees the holder only after that has happened.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AdEpoxyModel_ onUnbind(
      OnModelUnboundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AdEpoxyModel.Holder object) {
    // The listener is notified before the superclass handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AdEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AdEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AdEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public AdEpoxyModel_ adDataModel(@NotNull AdDataModel adDataModel) {
    onMutation();
    // Writes the field inherited from AdEpoxyModel directly, whereas the ad type goes through its
    // setter.
    this.adDataModel = adDataModel;
    return this;
  }

  @NotNull
  public AdDataModel adDataModel() {
    return adDataModel;
  }

  @Override
  public AdEpoxyModel_ adType(@Nullable Integer adType) {
    onMutation();
    super.setAdType(adType);
    return this;
  }

  @Nullable
  public Integer adType() {
    return getAdType();
  }

  @Override
  public AdEpoxyModel_ id(long id) {
    // Each id overload only narrows the return type to AdEpoxyModel_ so that chained calls keep
    // the concrete type; EpoxyModel does the actual id work.
    super.id(id);
    return this;
  }

  @Override
  public AdEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AdEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public AdEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AdEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public AdEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AdEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AdEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AdEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AdEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AdEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AdEpoxyModel.Holder createNewHolder() {
    return new AdEpoxyModel.Holder();
  }

  @Override
  public AdEpoxyModel_ reset() {
    // Clears the listeners and both ad fields before the superclass reset, returning the model to
    // its default state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.adDataModel = null;
    super.setAdType(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AdEpoxyModel_)) return false;
    // super.equals is checked first; after that, only the fields declared in this class are
    // compared.
    if (!super.equals(o)) return false;

    AdEpoxyModel_ that = (AdEpoxyModel_) o;

    // Two models whose listeners are different lambdas still count as equal, as long as each
    // listener is either set on both or on neither.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (adDataModel != null ? !adDataModel.equals(that.adDataModel) : that.adDataModel != null) return false;
    if (getAdType() != null ? !getAdType().equals(that.getAdType()) : that.getAdType() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when set and 0 when not, so a model with only an onBind
    // listener contributes 1 at the first of these four steps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (adDataModel != null ? adDataModel.hashCode() : 0);
    result = 31 * result + (getAdType() != null ? getAdType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the two ad fields, followed by EpoxyModel's own string.
    return "AdEpoxyModel_{" +
        "adDataModel=" + adDataModel +
        ", adType=" + getAdType() +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used when layout() has never been called on the model.
    return com.news.ctsapp.R.layout.mob_ad_container;
  }
}
