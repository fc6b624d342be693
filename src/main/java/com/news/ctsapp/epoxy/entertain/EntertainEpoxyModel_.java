/*
 * Extends EntertainEpoxyModel with four optional lifecycle listeners and chained setters for the
 * shown item and its click subject. Each setter calls onMutation before storing, so Epoxy can
 * refuse a change after the model has been added to a controller. addTo registers the model and
 * keeps its state for checking, and the pre-bind and post-bind hooks then check that it has not
 * changed. equals and hashCode drive Epoxy's diffing: model counts by value, while listeners and
 * the subject count only by whether they are set.
 */
package com.news.ctsapp.epoxy.entertain;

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
import com.news.ctsapp.model.entertain.EntertainModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class EntertainEpoxyModel_ extends EntertainEpoxyModel implements GeneratedModel<EntertainEpoxyModel.Holder>, EntertainEpoxyModelBuilder {
  /**
   * The four listener fields stay null until a setter is called; reset clears all of them.
   */
  private OnModelBoundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public EntertainEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first; addWithDebugValidation then records its hash, which the
    // validate calls in the bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, EntertainEpoxyModel.Holder object, final int position) {
    // Runs before binding and fails if any field changed after addTo, because a change the
    // controller has not seen would leave its diff out of date.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EntertainEpoxyModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener receives this model, the bound holder and the adapter position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This runs after the listener, so a listener that changes the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EntertainEpoxyModel_ onBind(
      OnModelBoundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelBoundListener) {
    // onMutation comes before the assignment so a refused change leaves the field as it was.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(EntertainEpoxyModel.Holder object) {
    // The superclass unbinds first and the listener runs afterwards, which is the reverse of the
    // visibility hooks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EntertainEpoxyModel_ onUnbind(
      OnModelUnboundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EntertainEpoxyModel.Holder object) {
    // The listener runs before the superclass handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EntertainEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EntertainEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EntertainEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public EntertainEpoxyModel_ model(@NotNull EntertainModel model) {
    // Setting a different model changes equals and hashCode, so Epoxy rebinds the item on the next
    // diff.
    onMutation();
    this.model = model;
    return this;
  }

  @NotNull
  public EntertainModel model() {
    return model;
  }

  @Override
  public EntertainEpoxyModel_ clickListener(@NotNull PublishSubject<EntertainModel> clickSubject) {
    onMutation();
    // The subject is stored as is; swapping it for another instance does not change equality.
    this.clickListener = clickSubject;
    return this;
  }

  @NotNull
  public PublishSubject<EntertainModel> clickListener() {
    return clickListener;
  }

  @Override
  public EntertainEpoxyModel_ id(long id) {
    // Each id override returns this as EntertainEpoxyModel_, so a chain can go on to model() or
    // clickListener() after it.
    super.id(id);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ show() {
    // show and hide keep the subclass type in chains in the same way.
    super.show();
    return this;
  }

  @Override
  public EntertainEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EntertainEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EntertainEpoxyModel.Holder createNewHolder() {
    // A new empty Holder is created for each view holder, and the superclass fills in its views
    // when it binds.
    return new EntertainEpoxyModel.Holder();
  }

  @Override
  public EntertainEpoxyModel_ reset() {
    // After reset, model and clickListener are null until they are set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.model = null;
    this.clickListener = null;
    // The superclass reset runs last and clears the fields it owns, such as id and layout.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Models of other classes are never equal, even if they show the same EntertainModel.
    if (!(o instanceof EntertainEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    EntertainEpoxyModel_ that = (EntertainEpoxyModel_) o;

    // Listeners count only by presence, so two models whose bind listeners are different lambdas
    // are still equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // For example, two models with equal EntertainModel values and different non-null
    // PublishSubject instances compare equal.
    if (model != null ? !model.equals(that.model) : that.model != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 1 or 0. With superclass hash h, no listeners, a null model and a
    // subject set, the result is 31^6·h + 1, wrapped in int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The superclass string is appended after the closing brace.
    return "EntertainEpoxyModel_{" +
        "model=" + model +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This layout is used unless layout() sets another one.
    return com.news.ctsapp.R.layout.item_entartain;
  }
}
