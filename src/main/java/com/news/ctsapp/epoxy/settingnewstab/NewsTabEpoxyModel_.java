/*
 * Extends NewsTabEpoxyModel so an Epoxy controller can add, diff, bind and recycle a news tab grid
 * item backed by a NewsMenuEntity. The setters call onMutation before writing, so changes made
 * after the model was added are reported. addTo stores the hash, and handlePreBind and
 * handlePostBind compare against it. equals and hashCode compare the entity by value and the four
 * optional listeners by presence alone, so only a changed entity makes the item count as
 * different.
 */
package com.news.ctsapp.epoxy.settingnewstab;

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
import com.news.ctsapp.db.entity.NewsMenuEntity;

import org.jetbrains.annotations.NotNull;

public class NewsTabEpoxyModel_ extends NewsTabEpoxyModel implements GeneratedModel<NewsTabEpoxyModel.Holder>, NewsTabEpoxyModelBuilder {
  /**
   * The callbacks stay null unless set and are skipped while null.
   */
  private OnModelBoundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public NewsTabEpoxyModel_() {
    super();
  }

  /**
   * After the parent adds the model, debug registration records the controller and the hash as
   * they are at this point.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * If any setter ran after addTo, the hash no longer matches and the base class raises an error
   * with this message.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, NewsTabEpoxyModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the post-bind hash check, so a mutation inside it is detected.
   */
  @Override
  public void handlePostBind(final NewsTabEpoxyModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation is called first so this setter cannot silently change a model a controller already
   * holds.
   */
  @Override
  public NewsTabEpoxyModel_ onBind(
      OnModelBoundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * The parent unbinds before the listener is told.
   */
  @Override
  public void unbind(NewsTabEpoxyModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NewsTabEpoxyModel_ onUnbind(
      OnModelUnboundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewsTabEpoxyModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewsTabEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewsTabEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewsTabEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * A NewsMenuEntity that is not equal to the old one changes equals and hashCode, and so causes a
   * rebind.
   */
  @Override
  public NewsTabEpoxyModel_ model(@NotNull NewsMenuEntity model) {
    onMutation();
    this.model = model;
    return this;
  }

  /**
   * Can return null before the setter runs or after reset.
   */
  @NotNull
  public NewsMenuEntity model() {
    return model;
  }

  /**
   * These overloads, through hide, delegate to the parent and narrow the return type so a chain
   * keeps model() available.
   */
  @Override
  public NewsTabEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewsTabEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns a new empty holder for each view Epoxy creates.
   */
  @Override
  protected NewsTabEpoxyModel.Holder createNewHolder() {
    return new NewsTabEpoxyModel.Holder();
  }

  /**
   * Clears the listeners and the entity first, then the parent's own state.
   */
  @Override
  public NewsTabEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.model = null;
    super.reset();
    return this;
  }

  /**
   * Checks the parent state, then the presence of each listener, then the entity with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NewsTabEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    NewsTabEpoxyModel_ that = (NewsTabEpoxyModel_) o;

    // Two distinct non-null listeners compare as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (model != null ? !model.equals(that.model) : that.model != null) return false;

    return true;
  }

  /**
   * Consistent with equals, and also the value that addTo records for the bind checks.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: with parent hash 2, no listeners and an entity hash of 7, the four zero steps give
    // 2*31^4, and this step gives 2*28629151 + 7 = 57258309.
    result = 31 * result + (model != null ? model.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsTabEpoxyModel_{" +
        "model=" + model +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used unless layout() set another resource, and by default it also serves as the view type.
    return com.news.ctsapp.R.layout.item_grid_news_tab;
  }
}
