/*
 * Declares the chained setters for the carousel row model. Each call sets one property and returns
 * the builder, so id, layout, listeners and data can be set in one expression before the model is
 * added to a controller. The listener types name CarouselEpoxyModel_ and its Holder, so callbacks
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
import com.news.ctsapp.model.CarouselModel;
import com.news.ctsapp.model.type.TypeCarouselModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link CarouselEpoxyModel_} instances.
 */
public interface CarouselEpoxyModelBuilder {
  /**
   * The id overloads set the row's identity, which Epoxy uses to match rows between builds. A
   * later id call replaces the earlier one.
   */
  CarouselEpoxyModelBuilder id(long id);

  CarouselEpoxyModelBuilder id(long id, long id2);

  CarouselEpoxyModelBuilder id(@Nullable CharSequence key);

  CarouselEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  CarouselEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  CarouselEpoxyModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout resource. Without this call the model uses its default layout.
   */
  CarouselEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  CarouselEpoxyModelBuilder onBind(OnModelBoundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelBoundListener);

  CarouselEpoxyModelBuilder onUnbind(OnModelUnboundListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelUnboundListener);

  CarouselEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityChangedListener);

  CarouselEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselEpoxyModel_, CarouselEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  CarouselEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Both data setters are marked NotNull. Set the carousel data and the PublishSubject kept as
   * clickListener before the model is added.
   */
  CarouselEpoxyModelBuilder typeCarouselModel(@NotNull TypeCarouselModel typeCarouselModel);

  CarouselEpoxyModelBuilder clickListener(@NotNull PublishSubject<CarouselModel> clickListener);
}
