/*
 * Declares the chainable setters for an ad item. Each setter returns the builder, so the id,
 * layout, listeners, span size and ad fields can all be set in one expression before the model is
 * added to an Epoxy controller.
 */
package com.news.ctsapp.epoxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.AdDataModel;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link AdEpoxyModel_} instances.
 */
public interface AdEpoxyModelBuilder {
  /**
   * The id overloads give the model its stable identity; AdEpoxyModel_ passes each one to
   * EpoxyModel.
   */
  AdEpoxyModelBuilder id(long id);

  AdEpoxyModelBuilder id(long id, long id2);

  AdEpoxyModelBuilder id(@Nullable CharSequence key);

  AdEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  AdEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  AdEpoxyModelBuilder id(@Nullable Number... ids);

  AdEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener types are bound to AdEpoxyModel_ and its Holder, so callbacks receive the
   * concrete model and view holder.
   */
  AdEpoxyModelBuilder onBind(OnModelBoundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelBoundListener);

  AdEpoxyModelBuilder onUnbind(OnModelUnboundListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelUnboundListener);

  AdEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityChangedListener);

  AdEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdEpoxyModel_, AdEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  AdEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * adDataModel is annotated non-null, while adType accepts null.
   */
  AdEpoxyModelBuilder adDataModel(@NotNull AdDataModel adDataModel);

  AdEpoxyModelBuilder adType(@Nullable Integer adType);
}
