/*
 * Declares the chainable setup calls for the TableEpoxyModel_ row, which carries a TableDataModel
 * and binds to a TableEpoxyModel.Holder. Callers give an id and the data, and can also set a
 * layout, listeners and span behaviour; each call returns the builder, so a row is set up in one
 * expression.
 */
package com.news.ctsapp.epoxy.table;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.table.TableDataModel;

import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link TableEpoxyModel_}.
 */
public interface TableEpoxyModelBuilder {
  TableEpoxyModelBuilder id(long id);

  TableEpoxyModelBuilder id(long id0, long id1);

  TableEpoxyModelBuilder id(@Nullable CharSequence key);

  TableEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  TableEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

  TableEpoxyModelBuilder id(@Nullable Number... ids);

  TableEpoxyModelBuilder layout(@LayoutRes int res);

  /**
   * The listener types are tied to TableEpoxyModel_ and its Holder, so callbacks receive the
   * concrete model and holder without casting.
   */
  TableEpoxyModelBuilder onBind(
      OnModelBoundListener<TableEpoxyModel_, TableEpoxyModel.Holder> func);

  TableEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<TableEpoxyModel_, TableEpoxyModel.Holder> func);

  TableEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> func);

  TableEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> func);

  TableEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Declared non-null; this is the data the row displays.
   */
  TableEpoxyModelBuilder tableDataModel(@NotNull TableDataModel tableDataModel);
}
