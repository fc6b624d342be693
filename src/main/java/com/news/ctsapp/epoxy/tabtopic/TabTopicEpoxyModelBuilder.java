/*
 * Declares the chainable setters for a topic tab item model; each returns the builder itself, so
 * calls can be strung together. Besides the id, layout, listener and span settings, it takes the
 * topic and the two subjects that carry its clicks.
 */
package com.news.ctsapp.epoxy.tabtopic;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.NewsDataModel;
import com.news.ctsapp.model.topic.ItemTopicModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link TabTopicEpoxyModel_} instances.
 */
public interface TabTopicEpoxyModelBuilder {
  /**
   * Each id overload gives the model its identity for diffing, built from numbers, strings or a
   * mix of both.
   */
  TabTopicEpoxyModelBuilder id(long id);

  TabTopicEpoxyModelBuilder id(long id, long id2);

  TabTopicEpoxyModelBuilder id(@Nullable CharSequence key);

  TabTopicEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  TabTopicEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  TabTopicEpoxyModelBuilder id(@Nullable Number... ids);

  TabTopicEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The four listener setters take callbacks typed by TabTopicEpoxyModel_ and its Holder, so each
   * callback receives the concrete model.
   */
  TabTopicEpoxyModelBuilder onBind(OnModelBoundListener<TabTopicEpoxyModel_, TabTopicEpoxyModel.Holder> onModelBoundListener);

  TabTopicEpoxyModelBuilder onUnbind(OnModelUnboundListener<TabTopicEpoxyModel_, TabTopicEpoxyModel.Holder> onModelUnboundListener);

  TabTopicEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TabTopicEpoxyModel_, TabTopicEpoxyModel.Holder> onModelVisibilityChangedListener);

  TabTopicEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TabTopicEpoxyModel_, TabTopicEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  TabTopicEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  TabTopicEpoxyModelBuilder itemTopicModel(@NotNull ItemTopicModel itemTopicModel);

  /**
   * Both click setters take subjects rather than callbacks, typed by what they carry: a news item
   * for this one and the topic for the next.
   */
  TabTopicEpoxyModelBuilder newsClickListener(@NotNull PublishSubject<NewsDataModel> newsClickListener);

  TabTopicEpoxyModelBuilder readMoreClickListener(@NotNull PublishSubject<ItemTopicModel> readMoreClickListener);
}
