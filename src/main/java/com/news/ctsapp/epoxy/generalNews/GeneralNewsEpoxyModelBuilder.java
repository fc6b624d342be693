/*
 * Declares the chained setters that GeneralNewsEpoxyModel_ implements, each returning the builder
 * so calls can follow one another. A caller sets an id, the NewsDataModel and the click subject
 * through this type before the model is added to a controller, since the model rejects changes
 * made after that point.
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
 * Builder for {@link GeneralNewsEpoxyModel_} instances.
 */
public interface GeneralNewsEpoxyModelBuilder {
  /**
   * Each id overload ends in the base id handling; the implementation returns the concrete model
   * so the chain keeps its setters.
   */
  GeneralNewsEpoxyModelBuilder id(long id);

  GeneralNewsEpoxyModelBuilder id(long id, long id2);

  GeneralNewsEpoxyModelBuilder id(@Nullable CharSequence key);

  GeneralNewsEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  GeneralNewsEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  GeneralNewsEpoxyModelBuilder id(@Nullable Number... ids);

  GeneralNewsEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  GeneralNewsEpoxyModelBuilder onBind(OnModelBoundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelBoundListener);

  GeneralNewsEpoxyModelBuilder onUnbind(OnModelUnboundListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelUnboundListener);

  GeneralNewsEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityChangedListener);

  GeneralNewsEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GeneralNewsEpoxyModel_, GeneralNewsEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  GeneralNewsEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The news item takes part in equality, so giving a different item makes the model count as
   * changed.
   */
  GeneralNewsEpoxyModelBuilder news(@NotNull NewsDataModel news);

  /**
   * Only whether a subject is set affects equality, not which subject instance it is.
   */
  GeneralNewsEpoxyModelBuilder clickListener(@NotNull PublishSubject<NewsDataModel> clickListener);
}
