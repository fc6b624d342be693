/*
 * Declares the chainable calls that configure a topic news title row before it is added to an
 * Epoxy controller: id overloads, layout, four optional lifecycle and visibility listeners, span
 * size, the TopicModel to show, and two RxJava subjects, one of ItemTopicModel and one of
 * NewsDataModel values. Every method returns the builder, so a caller can set all of them in one
 * expression.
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
import com.news.ctsapp.model.TopicModel;
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link TopicNewsTitleEpoxyModel_} instances.
 */
public interface TopicNewsTitleEpoxyModelBuilder {
  /**
   * All the id overloads end in the base model's single id, which Epoxy uses to match rows from
   * one build to the next, so rows in the same build need different ids.
   */
  TopicNewsTitleEpoxyModelBuilder id(long id);

  TopicNewsTitleEpoxyModelBuilder id(long id, long id2);

  TopicNewsTitleEpoxyModelBuilder id(@Nullable CharSequence key);

  TopicNewsTitleEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  TopicNewsTitleEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  TopicNewsTitleEpoxyModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout resource the row would otherwise inflate by default.
   */
  TopicNewsTitleEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  TopicNewsTitleEpoxyModelBuilder onBind(OnModelBoundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelBoundListener);

  TopicNewsTitleEpoxyModelBuilder onUnbind(OnModelUnboundListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelUnboundListener);

  TopicNewsTitleEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelVisibilityChangedListener);

  TopicNewsTitleEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicNewsTitleEpoxyModel_, TopicNewsTitleEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  /**
   * Passing null leaves the span size to the default.
   */
  TopicNewsTitleEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  TopicNewsTitleEpoxyModelBuilder topicModel(@NotNull TopicModel topicModel);

  /**
   * The two subjects carry different value types, so they are not interchangeable.
   */
  TopicNewsTitleEpoxyModelBuilder readMoreClickListener(@NotNull PublishSubject<ItemTopicModel> readMoreClickListener);

  TopicNewsTitleEpoxyModelBuilder clickListener(@NotNull PublishSubject<NewsDataModel> clickListener);
}
