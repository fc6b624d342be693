/*
 * Declares the chained setters that GeneralNewsbigEpoxyModel_ implements, each returning the
 * builder so calls can follow one another. It carries the same setters as the general news
 * builder, including a NewsDataModel and a click subject, and a caller sets them before the model
 * is added to a controller, since the model rejects changes made after that point.
 */
package com.news.ctsapp.epoxy.generalNews;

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
 * Builder for {@link GeneralNewsbigEpoxyModel_} instances.
 */
public interface GeneralNewsbigEpoxyModelBuilder {
  /**
   * Each id overload ends in the base id handling; the implementation returns the concrete model
   * so the chain keeps its setters.
   */
  GeneralNewsbigEpoxyModelBuilder id(long id);

  GeneralNewsbigEpoxyModelBuilder id(long id, long id2);

  GeneralNewsbigEpoxyModelBuilder id(@Nullable CharSequence key);

  GeneralNewsbigEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  GeneralNewsbigEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  GeneralNewsbigEpoxyModelBuilder id(@Nullable Number... ids);

  GeneralNewsbigEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  GeneralNewsbigEpoxyModelBuilder onBind(OnModelBoundListener<GeneralNewsbigEpoxyModel_, GeneralNewsbigEpoxyModel.Holder> onModelBoundListener);

  GeneralNewsbigEpoxyModelBuilder onUnbind(OnModelUnboundListener<GeneralNewsbigEpoxyModel_, GeneralNewsbigEpoxyModel.Holder> onModelUnboundListener);

  GeneralNewsbigEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GeneralNewsbigEpoxyModel_, GeneralNewsbigEpoxyModel.Holder> onModelVisibilityChangedListener);

  GeneralNewsbigEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GeneralNewsbigEpoxyModel_, GeneralNewsbigEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  GeneralNewsbigEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The news item takes part in equality, so giving a different item makes the model count as
   * changed.
   */
  GeneralNewsbigEpoxyModelBuilder news(@NotNull NewsDataModel news);

  /**
   * Only whether a subject is set affects equality, not which subject instance it is.
   */
  GeneralNewsbigEpoxyModelBuilder clickListener(@NotNull PublishSubject<NewsDataModel> clickListener);
}
