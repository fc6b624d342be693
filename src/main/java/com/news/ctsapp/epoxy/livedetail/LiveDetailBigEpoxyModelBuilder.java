/*
 * Declares the chainable setters a controller uses to configure the big live-detail row before
 * adding it: the VodInfoModel it shows, the subject that receives its clicks, its identity,
 * layout, lifecycle and visibility listeners, and grid span. Every method returns the builder
 * type, and LiveDetailBigEpoxyModel_ implements each one by returning itself, so a whole row can
 * be set up in one expression.
 */
package com.news.ctsapp.epoxy.livedetail;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.entertain.VodInfoModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link LiveDetailBigEpoxyModel}.
 */
public interface LiveDetailBigEpoxyModelBuilder {

  /**
   * Not-null; the implementing model compares this value with equals, so a changed video info
   * makes the row count as different.
   */
  LiveDetailBigEpoxyModelBuilder vodInfoModel(@NotNull VodInfoModel vodInfoModel);

  /**
   * The subject is handed the clicked VodInfoModel; in the implementing model's equality only
   * whether it is set counts, not which subject it is.
   */
  LiveDetailBigEpoxyModelBuilder clickListener(@NotNull PublishSubject<VodInfoModel> clickListener);

  LiveDetailBigEpoxyModelBuilder id(long id);

  LiveDetailBigEpoxyModelBuilder id(long id1, long id2);

  /**
   * The id overloads build a stable identity from longs, strings or mixed keys and pass it to the
   * base model.
   */
  LiveDetailBigEpoxyModelBuilder id(@Nullable CharSequence key);

  LiveDetailBigEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  LiveDetailBigEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  LiveDetailBigEpoxyModelBuilder id(@Nullable Number... ids);

  LiveDetailBigEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener types carry the concrete model and its Holder, so callbacks get both without casts.
   */
  LiveDetailBigEpoxyModelBuilder onBind(
      OnModelBoundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelBoundListener);

  LiveDetailBigEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelUnboundListener);

  LiveDetailBigEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  LiveDetailBigEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveDetailBigEpoxyModel_, LiveDetailBigEpoxyModel.Holder> onModelVisibilityChangedListener);

  LiveDetailBigEpoxyModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
