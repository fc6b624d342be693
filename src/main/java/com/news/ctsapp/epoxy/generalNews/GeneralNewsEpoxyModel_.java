/*
 * Binds a NewsDataModel into the item_general_news layout through Epoxy. A controller configures
 * one of these with the chained setters and adds it with addTo; Epoxy then calls handlePreBind,
 * binds, calls handlePostBind, and later calls unbind and the visibility callbacks. Every setter
 * calls onMutation first, and both bind hooks check that the state has not changed since the model
 * was added, so configuration must finish before addTo. Equality and hashCode compare the news
 * item by value but the listeners and the click subject only by presence, which decides when Epoxy
 * treats a rebuilt model as changed.
 */
package com.news.ctsapp.epoxy.generalNews;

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

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public class GeneralNewsEpoxyModel_ extends GeneralNewsEpoxyModel implements GeneratedModel<GeneralNewsEpoxyModel.Holder>, GeneralNewsEpoxyModelBuilder {
  /**
   * Optional callbacks set through the builder; each stays null until set and is cleared again by
   * reset.
   */
  private OnModelBoundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public GeneralNewsEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller first; addWithDebugValidation then notes
    // its state, giving the later validateStateHasNotChangedSinceAdded calls something to compare
    // against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, GeneralNewsEpoxyModel.Holder object, final int position) {
    // Runs before binding and checks, with this message, that no setter changed the model after
    // addTo, for example a news(...) call on an instance already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GeneralNewsEpoxyModel.Holder object, int position) {
    // The bound listener runs after the view is bound, and the check below runs after the
    // listener, so a listener that mutates the model is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GeneralNewsEpoxyModel_ onBind(
      OnModelBoundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelBoundListener) {
    // onMutation comes before the assignment so that a model already added to a controller is
    // rejected before its state changes; every setter in this class follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(GeneralNewsEpoxyModel.Holder object) {
    // The base unbind runs first, then the listener, so the listener sees the holder after the
    // model's own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public GeneralNewsEpoxyModel_ onUnbind(
      OnModelUnboundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GeneralNewsEpoxyModel.Holder object) {
    // The listener is told first, then the base class handles the new state; onVisibilityChanged
    // below keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GeneralNewsEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GeneralNewsEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GeneralNewsEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ news(@NotNull NewsDataModel news) {
    onMutation();
    // Both equals and hashCode read this field, so a different news item makes Epoxy see the model
    // as changed.
    this.news = news;
    return this;
  }

  @NotNull
  public NewsDataModel news() {
    // Returns the news item last set, or null after reset until it is set again.
    return news;
  }

  @Override
  public GeneralNewsEpoxyModel_ clickListener(@NotNull PublishSubject<NewsDataModel> clickListener) {
    onMutation();
    // Only whether this subject is non-null counts in equals and hashCode, so passing a fresh
    // subject instance on a rebuild does not by itself count as a change.
    this.clickListener = clickListener;
    return this;
  }

  @NotNull
  public PublishSubject<NewsDataModel> clickListener() {
    return clickListener;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(long id) {
    // Each id overload defers to the base class and returns this typed as GeneralNewsEpoxyModel_,
    // so a chain can go on to news and clickListener.
    super.id(id);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ layout(@LayoutRes int layoutRes) {
    // Replaces the layout that getDefaultLayout would otherwise supply.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GeneralNewsEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected GeneralNewsEpoxyModel.Holder createNewHolder() {
    // Gives every new view holder its own fresh Holder instance.
    return new GeneralNewsEpoxyModel.Holder();
  }

  @Override
  public GeneralNewsEpoxyModel_ reset() {
    // Clears the four listeners, the news item and the subject before super.reset clears the base
    // state, leaving the instance as if newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.news = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GeneralNewsEpoxyModel_)) return false;
    // super.equals compares the base model state first; the checks below only add this class's
    // fields.
    if (!super.equals(o)) return false;

    GeneralNewsEpoxyModel_ that = (GeneralNewsEpoxyModel_) o;

    // Listeners count only by whether they are set: two models each holding a different non-null
    // bound listener still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The news item is the one field compared by value, null-safe: both null match, while one null
    // and one set do not.
    if (news != null ? !news.equals(that.news) : that.news != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and the subject add 1 if set or 0 if not, and only the news
    // item adds its own hash, with int arithmetic wrapping on overflow. Example: with base hash h,
    // all four listeners set and no news or subject, the steps give 31h+1, then 31²h+31+1, up to
    // 31⁴h+31³+31²+31+1, and two more multiplications by 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (news != null ? news.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the news item and the subject, then appends the base description.
    return "GeneralNewsEpoxyModel_{" +
        "news=" + news +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The layout used when layout(...) has not set one.
    return com.news.ctsapp.R.layout.item_general_news;
  }
}
