/*
 * Declares the chainable calls a caller uses to set up a date row for an Epoxy list before adding
 * it to a controller: its identity, layout, lifecycle and visibility callbacks, span size and the
 * TableDateModel it shows. Each call returns the builder, so a whole row can be set up in one
 * expression; TableDateEpoxyModel_ implements it.
 */
package com.news.ctsapp.epoxy.table;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.table.TableDateModel;

import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link TableDateEpoxyModel_}.
 */
public interface TableDateEpoxyModelBuilder {
  TableDateEpoxyModelBuilder id(long id);

  TableDateEpoxyModelBuilder id(long id0, long id1);

  TableDateEpoxyModelBuilder id(@Nullable CharSequence key);

  TableDateEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Joins a key with any number of further char sequences into one identity for the row.
   */
  TableDateEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... others);

  TableDateEpoxyModelBuilder id(@Nullable Number... ids);

  TableDateEpoxyModelBuilder layout(@LayoutRes int res);

  TableDateEpoxyModelBuilder onBind(
      OnModelBoundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> func);

  TableDateEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> func);

  TableDateEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> func);

  TableDateEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> func);

  TableDateEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The model class compares this value in equals and hashCode, so a different value makes Epoxy
   * treat the row as changed.
   */
  TableDateEpoxyModelBuilder tableDateModel(@NotNull TableDateModel tableDateModel);
}
