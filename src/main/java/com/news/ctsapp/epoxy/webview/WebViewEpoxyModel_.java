/*
 * Backs a list cell that shows a WebViewModel in an Epoxy list. Chained setters store that model
 * on the parent WebViewEpoxyModel, plus four optional lifecycle listeners held here. Each setter
 * that changes state calls onMutation first, and binding is checked before and after against the
 * state recorded by addTo, so setup must finish before the model is added to a controller. equals
 * and hashCode compare the WebViewModel by value but the listeners only by presence, which decides
 * whether the controller rebinds the cell.
 */
package com.news.ctsapp.epoxy.webview;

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
import com.news.ctsapp.model.WebViewModel;

import org.jetbrains.annotations.NotNull;

public class WebViewEpoxyModel_ extends WebViewEpoxyModel
    implements GeneratedModel<WebViewEpoxyModel.Holder>, WebViewEpoxyModelBuilder {
  /**
   * Each listener is optional and null skips its callback. In equals and hashCode, only whether a
   * listener is set counts.
   */
  private OnModelBoundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model, then records its current state for Epoxy's debug validation, so any later edit
   * to this instance can be spotted at bind time.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Under debug validation this fails when the model's hash differs from the one recorded in
   * addTo, meaning a setter ran after the model was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      WebViewEpoxyModel.Holder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener is called before the check, so edits it makes to this model during bind are also
   * reported.
   */
  @Override
  public void handlePostBind(WebViewEpoxyModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation comes before the field is written, so an edit made after the model was added is
   * reported instead of being applied unnoticed.
   */
  @Override
  public WebViewEpoxyModel_ onBind(
      OnModelBoundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent releases the holder first, and the listener is told afterwards.
   */
  @Override
  public void unbind(WebViewEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public WebViewEpoxyModel_ onUnbind(
      OnModelUnboundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears of the state change before the parent handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      WebViewEpoxyModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WebViewEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener receives the visible fractions and pixel sizes exactly as passed in, before the
   * parent sees them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, WebViewEpoxyModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public WebViewEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Because equals compares this value, supplying a different WebViewModel makes the controller
   * treat the cell as changed.
   */
  @Override
  public WebViewEpoxyModel_ webViewModel(@NotNull WebViewModel webViewModel) {
    onMutation();
    this.webViewModel = webViewModel;
    return this;
  }

  @NotNull
  public WebViewModel webViewModel() {
    return webViewModel;
  }

  /**
   * This and the following id, layout, spanSizeOverride, show and hide overrides delegate to the
   * parent and return this as WebViewEpoxyModel_, keeping chained calls on the concrete type.
   */
  @Override
  public WebViewEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public WebViewEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WebViewEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Gives Epoxy a new, empty Holder for each view created for this model.
   */
  @Override
  protected WebViewEpoxyModel.Holder createNewHolder() {
    return new Holder();
  }

  /**
   * Used unless layout() was called with another resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return com.news.ctsapp.R.layout.item_webview;
  }

  /**
   * Nulls the listeners and webViewModel, then lets the parent reset its own state.
   */
  @Override
  public WebViewEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    webViewModel = null;
    super.reset();
    return this;
  }

  /**
   * The parent's equality is checked before any of this class's fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WebViewEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    WebViewEpoxyModel_ that = (WebViewEpoxyModel_) o;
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
    // Both null counts as equal, exactly one null does not, and otherwise WebViewModel.equals
    // decides.
    if (webViewModel != null ? !webViewModel.equals(that.webViewModel) : that.webViewModel != null) {
      return false;
    }
    return true;
  }

  /**
   * Kept consistent with equals: each listener contributes 1 if set and 0 if not, and the
   * WebViewModel contributes its hash, each step multiplying by 31 first. With a parent hash of 1
   * and nothing set, the result grows 31, 961, 29791, 923521, 28629151.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (webViewModel != null ? webViewModel.hashCode() : 0);
    return result;
  }

  /**
   * Lists only the WebViewModel, then appends the parent's text. The listeners are not printed.
   */
  @Override
  public String toString() {
    return "WebViewEpoxyModel_{"
        + "webViewModel=" + webViewModel
        + "}" + super.toString();
  }
}
