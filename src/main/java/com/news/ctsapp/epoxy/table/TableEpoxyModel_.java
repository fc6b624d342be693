/*
 * Lets one table search item be configured in a chain and compared by Epoxy. Each setter returns
 * this model, and the setters defined here call onMutation first. A controller adds the model
 * through addTo. Binding then checks, both before and after bind, that the model still matches its
 * state from when it was added, and calls the bound listener between the two checks. The four
 * listeners and tableDataModel are read together by equals, hashCode and reset, so a new field
 * must be added to all three.
 */
package com.news.ctsapp.epoxy.table;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.table.TableDataModel;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the builder interface by overriding each setter to return TableEpoxyModel_, so a
 * chain of calls keeps this type.
 */
public class TableEpoxyModel_ extends TableEpoxyModel implements GeneratedModel<TableEpoxyModel.Holder>, TableEpoxyModelBuilder {
  /**
   * Each listener is null until its setter is called, and reset sets all four back to null.
   */
  private OnModelBoundListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TableEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo. The two validation calls in the bind steps compare the model against
    // the state it had when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, TableEpoxyModel.Holder object, final int position) {
    // Fails with this message if the model's state differs from when it was added, meaning it was
    // changed after the controller built it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TableEpoxyModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that changes the model is
      // also caught.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TableEpoxyModel_ onBind(
      OnModelBoundListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelBoundListener) {
    // onMutation comes before the assignment, so Epoxy can reject a change to a model that has
    // already been added. The same holds for each setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(TableEpoxyModel.Holder object) {
    // super.unbind runs first and the listener second. A null listener is skipped.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TableEpoxyModel_ onUnbind(
      OnModelUnboundListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TableEpoxyModel.Holder object) {
    // The listener hears each visibility state before TableEpoxyModel handles it in super.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TableEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TableEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TableEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TableEpoxyModel_, TableEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TableEpoxyModel_ tableDataModel(@NotNull TableDataModel tableDataModel) {
    // tableDataModel is part of equals and hashCode, so a new value with different content makes
    // the model compare unequal.
    onMutation();
    this.tableDataModel = tableDataModel;
    return this;
  }

  @NotNull
  public TableDataModel tableDataModel() {
    return tableDataModel;
  }

  /**
   * Each id overload passes its arguments to EpoxyModel.id and only narrows the return type.
   */
  @Override
  public TableEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TableEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TableEpoxyModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public TableEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TableEpoxyModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TableEpoxyModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TableEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TableEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TableEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TableEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TableEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TableEpoxyModel.Holder createNewHolder() {
    // Each call returns a new Holder, so no holder is shared between views.
    return new TableEpoxyModel.Holder();
  }

  @Override
  public TableEpoxyModel_ reset() {
    // The listeners and the data are cleared before super.reset clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.tableDataModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TableEpoxyModel_)) return false;
    if (!super.equals(o)) return false;

    TableEpoxyModel_ that = (TableEpoxyModel_) o;

    // Listeners count only by being set or not. Two models whose bound listeners are different
    // non-null objects still compare equal, so swapping one listener does not make the model
    // differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A null-safe comparison of the data: two nulls are equal, while null and non-null are not.
    if (tableDataModel != null ? !tableDataModel.equals(that.tableDataModel) : that.tableDataModel != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, adding 1 for each listener that is set. With a super hash of 1, only the
    // bound listener set and no data, the result is 32, then 992, 30752, 953312, and 29552672
    // after the data step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (tableDataModel != null ? tableDataModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the data, followed by the base state from super.toString.
    return "TableEpoxyModel_{" +
        "tableDataModel=" + tableDataModel +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return com.news.ctsapp.R.layout.item_table_search;
  }
}
