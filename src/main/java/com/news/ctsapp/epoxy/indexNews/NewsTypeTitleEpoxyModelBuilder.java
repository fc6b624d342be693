/*
 * Declares the chained setters for the news-type title row. Each call sets one property and
 * returns the builder, so identity, layout, listeners and the newsType value can be set in one
 * expression. The listener types name NewsTypeTitleEpoxyModel_ and its Holder, so callbacks
 * receive the concrete model.
 */
package com.news.ctsapp.epoxy.indexNews;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.NewsTypeModel;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link NewsTypeTitleEpoxyModel_} instances.
 */
public interface NewsTypeTitleEpoxyModelBuilder {
  /**
   * These overloads set the row's identity for Epoxy's matching between builds. Calling one again
   * replaces the earlier id.
   */
  NewsTypeTitleEpoxyModelBuilder id(long id);

  NewsTypeTitleEpoxyModelBuilder id(long id, long id2);

  NewsTypeTitleEpoxyModelBuilder id(@Nullable CharSequence key);

  NewsTypeTitleEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  NewsTypeTitleEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  NewsTypeTitleEpoxyModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout resource. Without this call the model uses its default layout.
   */
  NewsTypeTitleEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  NewsTypeTitleEpoxyModelBuilder onBind(OnModelBoundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelBoundListener);

  NewsTypeTitleEpoxyModelBuilder onUnbind(OnModelUnboundListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelUnboundListener);

  NewsTypeTitleEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityChangedListener);

  NewsTypeTitleEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsTypeTitleEpoxyModel_, NewsTypeTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  NewsTypeTitleEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The only data setter. It is marked NotNull and is meant to be called before the model is added
   * to a controller.
   */
  NewsTypeTitleEpoxyModelBuilder newsType(@NotNull NewsTypeModel newsType);
}
