/*
 * Carousel row model that Epoxy creates and binds. It stores typeCarouselModel, clickListener and
 * four optional lifecycle listeners, and calls those listeners from bind, unbind and the
 * visibility callbacks. Every setter calls onMutation first, so properties are meant to be set
 * before addTo. After addTo, handlePreBind and handlePostBind check that the model's state has not
 * changed. equals and hashCode drive both that check and Epoxy's diffing.
 */
package com.news.ctsapp.epoxy.indexNews;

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
import com.news.ctsapp.model.CarouselModel;
import com.news.ctsapp.model.type.TypeCarouselModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class CarouselEpoxyModel_ extends CarouselEpoxyModel implements GeneratedModel<CarouselEpoxyModel.Holder>, CarouselEpoxyModelBuilder {
  /**
   * Each listener is null until set. In equals and hashCode a listener counts only as set or
   * unset, so replacing one listener with another is not seen as a model change.
   */
  private OnModelBoundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CarouselEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first. addWithDebugValidation then lets Epoxy record the
    // model's state at this point, so the bind checks can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, CarouselEpoxyModel.Holder object, final int position) {
    // Runs before binding and fails with this message if any property changed after the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CarouselEpoxyModel.Holder object, int position) {
    // The bound listener runs before the second check. A listener that alters this model's state
    // is therefore reported as a change made during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CarouselEpoxyModel_ onBind(
      OnModelBoundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelBoundListener) {
    // onMutation comes before the assignment, so the model's added state is checked before any
    // field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CarouselEpoxyModel.Holder object) {
    // The base unbind finishes before the unbound listener is told, so the listener sees the
    // holder after that work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CarouselEpoxyModel_ onUnbind(
      OnModelUnboundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CarouselEpoxyModel.Holder object) {
    // The listener is called before the superclass handler. onVisibilityChanged below keeps the
    // same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CarouselEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarouselEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CarouselEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public CarouselEpoxyModel_ typeCarouselModel(@NotNull TypeCarouselModel typeCarouselModel) {
    onMutation();
    this.typeCarouselModel = typeCarouselModel;
    return this;
  }

  @NotNull
  public TypeCarouselModel typeCarouselModel() {
    return typeCarouselModel;
  }

  @Override
  public CarouselEpoxyModel_ clickListener(@NotNull PublishSubject<CarouselModel> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<CarouselModel> clickListener() {
    return clickListener;
  }

  @Override
  public CarouselEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarouselEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarouselEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CarouselEpoxyModel.Holder createNewHolder() {
    // Each call builds a new, empty Holder.
    return new CarouselEpoxyModel.Holder();
  }

  @Override
  public CarouselEpoxyModel_ reset() {
    // Clears the listeners and both data fields, then lets the base reset its own state, so the
    // model can be configured again from scratch.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.typeCarouselModel = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof check on the concrete class means no other row type compares equal.
    // super.equals covers the base fields, such as the id, before the carousel fields are
    // compared.
    if (this == o) return true;
    if (!(o instanceof CarouselEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    CarouselEpoxyModel_ that = (CarouselEpoxyModel_) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (typeCarouselModel != null ? !typeCarouselModel.equals(that.typeCarouselModel) : that.typeCarouselModel != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and the subject add 1 when set and 0 when not. For two models
    // equal in every other field, one with only a bound listener gives 31h+1 against 31h at the
    // first step. That gap is multiplied by 31 at each of the five later steps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (typeCarouselModel != null ? typeCarouselModel.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the carousel data and the subject through their own toString, then the base model's
    // text.
    return "CarouselEpoxyModel_{" +
        "typeCarouselModel=" + typeCarouselModel +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used only when layout(...) was not called, because the base model prefers an explicit
    // layout.
    return com.news.ctsapp.R.layout.item_carousel;
  }
}
