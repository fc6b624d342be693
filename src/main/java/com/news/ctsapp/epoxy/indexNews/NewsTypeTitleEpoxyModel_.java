/*
 * Title row model that Epoxy creates and binds, holding a single newsType value and four optional
 * lifecycle listeners. The listeners are called from bind, unbind and the visibility callbacks.
 * Setters call onMutation before writing, so configuration belongs before addTo. The pre-bind and
 * post-bind checks then fail if the state changed afterwards. equals and hashCode feed both those
 * checks and Epoxy's diffing: newsType is compared by value, the listeners only by presence.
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
import com.news.ctsapp.model.NewsTypeModel;

import org.jetbrains.annotations.NotNull;

public class NewsTypeTitleEpoxyModel_ extends NewsTypeTitleEpoxyModel implements GeneratedModel<NewsTypeTitleEpoxyModel.Holder>, NewsTypeTitleEpoxyModelBuilder {
  /**
   * Each listener is null until set. Only its presence affects equals and hashCode, so swapping
   * one listener for another leaves the model unchanged in Epoxy's eyes.
   */
  private OnModelBoundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public NewsTypeTitleEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration happens first. addWithDebugValidation then lets Epoxy record the state that
    // later checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, NewsTypeTitleEpoxyModel.Holder object, final int position) {
    // Fails before binding if a property was changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NewsTypeTitleEpoxyModel.Holder object, int position) {
    // The listener is called before the post-bind check, so a listener that changes this model's
    // state is caught as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NewsTypeTitleEpoxyModel_ onBind(
      OnModelBoundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelBoundListener) {
    // onMutation runs before the field is written, so the added-state check happens before any
    // change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(NewsTypeTitleEpoxyModel.Holder object) {
    // The base unbind completes before the unbound listener runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NewsTypeTitleEpoxyModel_ onUnbind(
      OnModelUnboundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewsTypeTitleEpoxyModel.Holder object) {
    // The listener is notified ahead of the superclass handler. The same order is used for
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewsTypeTitleEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewsTypeTitleEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewsTypeTitleEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ newsType(@NotNull NewsTypeModel newsType) {
    onMutation();
    this.newsType = newsType;
    return this;
  }

  @NotNull
  public NewsTypeModel newsType() {
    return newsType;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewsTypeTitleEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected NewsTypeTitleEpoxyModel.Holder createNewHolder() {
    // Each call builds a new, empty Holder.
    return new NewsTypeTitleEpoxyModel.Holder();
  }

  @Override
  public NewsTypeTitleEpoxyModel_ reset() {
    // Clears all listeners and newsType, then defers to the base reset for its own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.newsType = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Only NewsTypeTitleEpoxyModel_ instances can compare equal. super.equals checks the base
    // fields, such as the id, first.
    if (this == o) return true;
    if (!(o instanceof NewsTypeTitleEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    NewsTypeTitleEpoxyModel_ that = (NewsTypeTitleEpoxyModel_) o;

    // Listeners count only as null or not. newsType is the one field compared with its own equals.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (newsType != null ? !newsType.equals(that.newsType) : that.newsType != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field. For example, with base hash h and only newsType set, the four
    // listener steps give 31^4·h. The last step adds newsType.hashCode() after one more multiply
    // by 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (newsType != null ? newsType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows newsType via its toString, followed by the base model's text.
    return "NewsTypeTitleEpoxyModel_{" +
        "newsType=" + newsType +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used only when no layout was set through layout(...).
    return com.news.ctsapp.R.layout.item_hot_news_title;
  }
}
