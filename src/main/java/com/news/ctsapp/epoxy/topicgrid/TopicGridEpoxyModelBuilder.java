/*
 * Defines the fluent setters for the TopicGridEpoxyModel_ row. Each method returns the builder so
 * that calls can be chained. Besides the id, layout, span and listener options, it exposes an
 * ItemTopicModel and one PublishSubject, which receives read-more clicks for a topic.
 */
package com.news.ctsapp.epoxy.topicgrid;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

public interface TopicGridEpoxyModelBuilder {

  /**
   * The six id overloads take numbers, character sequences or a mix of both. Each one sets the
   * identity that Epoxy uses to match a row across rebuilds.
   */
  TopicGridEpoxyModelBuilder id(long id);

  TopicGridEpoxyModelBuilder id(long id1, long id2);

  TopicGridEpoxyModelBuilder id(@Nullable CharSequence key);

  TopicGridEpoxyModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

  TopicGridEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  TopicGridEpoxyModelBuilder id(@Nullable Number... ids);

  TopicGridEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  TopicGridEpoxyModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Each of the four listener setters takes a callback typed with TopicGridEpoxyModel_ and its
   * Holder, so the callback gets the concrete model and holder.
   */
  TopicGridEpoxyModelBuilder onBind(
      OnModelBoundListener<TopicGridEpoxyModel_, TopicGridEpoxyModel.Holder> onModelBoundListener);

  TopicGridEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<TopicGridEpoxyModel_, TopicGridEpoxyModel.Holder> onModelUnboundListener);

  TopicGridEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicGridEpoxyModel_, TopicGridEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  TopicGridEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TopicGridEpoxyModel_, TopicGridEpoxyModel.Holder> onModelVisibilityChangedListener);

  /**
   * Both data setters are marked NotNull, so callers are expected to pass a topic and a subject.
   */
  TopicGridEpoxyModelBuilder itemTopicModel(@NotNull ItemTopicModel itemTopicModel);

  TopicGridEpoxyModelBuilder readMoreClickListener(@NotNull PublishSubject<ItemTopicModel> readMoreClickListener);
}
