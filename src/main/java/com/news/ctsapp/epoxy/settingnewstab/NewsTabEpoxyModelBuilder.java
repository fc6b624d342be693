/*
 * Declares the chainable calls that configure a news tab grid item: id overloads, layout, four
 * optional lifecycle and visibility listeners, span size, and the NewsMenuEntity the item shows.
 * Each returns the builder so the calls can be chained.
 */
package com.news.ctsapp.epoxy.settingnewstab;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.db.entity.NewsMenuEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link NewsTabEpoxyModel_} instances.
 */
public interface NewsTabEpoxyModelBuilder {
  /**
   * Every id overload feeds one id on the base model, which is how rows are matched across builds.
   */
  NewsTabEpoxyModelBuilder id(long id);

  NewsTabEpoxyModelBuilder id(long id, long id2);

  NewsTabEpoxyModelBuilder id(@Nullable CharSequence key);

  NewsTabEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  NewsTabEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  NewsTabEpoxyModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default item layout.
   */
  NewsTabEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  NewsTabEpoxyModelBuilder onBind(OnModelBoundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelBoundListener);

  NewsTabEpoxyModelBuilder onUnbind(OnModelUnboundListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelUnboundListener);

  NewsTabEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityChangedListener);

  NewsTabEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsTabEpoxyModel_, NewsTabEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  /**
   * With a null callback the span size falls back to the default.
   */
  NewsTabEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Annotated non-null. This entity is what equality between two tab items depends on.
   */
  NewsTabEpoxyModelBuilder model(@NotNull NewsMenuEntity model);
}
