/*
 * Declares the chained setters for the topic news content row. Each call sets one property and
 * returns the builder, so identity, layout, lifecycle listeners, the news item and its click
 * subject can be set in one expression. The listener types name TopicNewsContentEpoxyModel_ and
 * its Holder, so callbacks receive the concrete model.
 */
package com.news.ctsapp.epoxy.indexNews.topic;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.NewsDataModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link TopicNewsContentEpoxyModel_} instances.
 */
public interface TopicNewsContentEpoxyModelBuilder {
  /**
   * Each overload sets the row's identity for Epoxy's matching across builds. A later call
   * replaces the earlier id.
   */
  TopicNewsContentEpoxyModelBuilder id(long id);

  TopicNewsContentEpoxyModelBuilder id(long id, long id2);

  TopicNewsContentEpoxyModelBuilder id(@Nullable CharSequence key);

  TopicNewsContentEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  TopicNewsContentEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  TopicNewsContentEpoxyModelBuilder id(@Nullable Number... ids);

  /**
   * Overrides the layout resource. Without it the model uses its default layout.
   */
  TopicNewsContentEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  TopicNewsContentEpoxyModelBuilder onBind(OnModelBoundListener<TopicNewsContentEpoxyModel_, TopicNewsContentEpoxyModel.Holder> onModelBoundListener);

  TopicNewsContentEpoxyModelBuilder onUnbind(OnModelUnboundListener<TopicNewsContentEpoxyModel_, TopicNewsContentEpoxyModel.Holder> onModelUnboundListener);

  TopicNewsContentEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicNewsContentEpoxyModel_, TopicNewsContentEpoxyModel.Holder> onModelVisibilityChangedListener);

  TopicNewsContentEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicNewsContentEpoxyModel_, TopicNewsContentEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  TopicNewsContentEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The news item and the PublishSubject kept as clickListener are both marked NotNull. Set them
   * before the model is added to a controller.
   */
  TopicNewsContentEpoxyModelBuilder news(@NotNull NewsDataModel news);

  TopicNewsContentEpoxyModelBuilder clickListener(@NotNull PublishSubject<NewsDataModel> clickListener);
}
