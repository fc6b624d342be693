/*
 * Declares the chained setters that DrawerEpoxyModel_ implements, each returning the builder so
 * calls can follow one another. The Kotlin drawer extension hands a new DrawerEpoxyModel_ to its
 * initializer as this type, then adds the model to the controller, so ids, the menu entity and the
 * click subject are all set before addTo.
 */
package com.news.ctsapp.epoxy.drawer;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.db.entity.NewsMenuEntity;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link DrawerEpoxyModel_} instances.
 */
public interface DrawerEpoxyModelBuilder {
  /**
   * Each id overload ends in the base id handling; the implementation returns the concrete model
   * so the chain keeps its setters.
   */
  DrawerEpoxyModelBuilder id(long id);

  DrawerEpoxyModelBuilder id(long id, long id2);

  DrawerEpoxyModelBuilder id(@Nullable CharSequence key);

  DrawerEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  DrawerEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  DrawerEpoxyModelBuilder id(@Nullable Number... ids);

  DrawerEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  DrawerEpoxyModelBuilder onBind(OnModelBoundListener<DrawerEpoxyModel_, DrawerEpoxyModel.Holder> onModelBoundListener);

  DrawerEpoxyModelBuilder onUnbind(OnModelUnboundListener<DrawerEpoxyModel_, DrawerEpoxyModel.Holder> onModelUnboundListener);

  DrawerEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DrawerEpoxyModel_, DrawerEpoxyModel.Holder> onModelVisibilityChangedListener);

  DrawerEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DrawerEpoxyModel_, DrawerEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  DrawerEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The menu entity takes part in equality, so giving a different entity makes the model count as
   * changed.
   */
  DrawerEpoxyModelBuilder model(@NotNull NewsMenuEntity model);

  /**
   * Only whether a subject is set affects equality, not which subject instance it is.
   */
  DrawerEpoxyModelBuilder menuClickListener(@NotNull PublishSubject<NewsMenuEntity> menuClickListener);
}
