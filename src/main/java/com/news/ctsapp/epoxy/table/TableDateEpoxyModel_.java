/*
 * Extends TableDateEpoxyModel with the listener slots, setters and value semantics Epoxy needs to
 * diff and bind a date row. Each setter calls onMutation before changing state, which lets Epoxy's
 * debug validation flag edits made after the model was added; the pre-bind and post-bind hooks
 * recheck that the state still matches what was recorded at add time. Bind, unbind and visibility
 * events go to both the base class and an optional caller listener. equals and hashCode use the
 * TableDateModel but only whether each listener is set. Unless layout is overridden, the row
 * inflates item_table_time.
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
import com.news.ctsapp.model.table.TableDateModel;

import org.jetbrains.annotations.NotNull;

/**
 * Generated Epoxy model for {@link TableDateEpoxyModel}.
 */
public class TableDateEpoxyModel_ extends TableDateEpoxyModel
         implements GeneratedModel<TableDateEpoxyModel.Holder>, TableDateEpoxyModelBuilder {
  /**
   * Caller callbacks, each null until set; equals and hashCode look only at whether each one is
   * set, not at which listener it is.
   */
  private OnModelBoundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TableDateEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the model's state when it joins the controller, so the
    // later validateStateHasNotChangedSinceAdded calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final TableDateEpoxyModel.Holder object, final int position) {
    // Runs before binding and fails if the model changed after being added, because the diff for
    // this position was computed from the state at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TableDateEpoxyModel.Holder object, int position) {
    // The caller's listener runs after the base bind; the check that follows catches a listener or
    // bind code that changed the model while binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TableDateEpoxyModel_ onBind(
      OnModelBoundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelBoundListener) {
    // onMutation runs before the field is written, so an illegal edit is flagged before the
    // model's state differs from what was recorded.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(TableDateEpoxyModel.Holder object) {
    // Base unbind runs first and the caller's listener second, the reverse of the visibility
    // hooks, which notify the listener before the base class.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TableDateEpoxyModel_ onUnbind(
      OnModelUnboundListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TableDateEpoxyModel.Holder object) {
    // Gets the Epoxy visibility state constant unchanged and passes it to the listener first, then
    // to the base class.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TableDateEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TableDateEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TableDateEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TableDateEpoxyModel_, TableDateEpoxyModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout, used when layout(int) has not set another one.
    return com.news.ctsapp.R.layout.item_table_time;
  }

  @Override
  public TableDateEpoxyModel_ tableDateModel(@NotNull TableDateModel tableDateModel) {
    // Follows the same pattern as the listener setters: flag the mutation first, then store the
    // data and return this for chaining.
    onMutation();
    this.tableDateModel = tableDateModel;
    return this;
  }

  @NotNull
  public TableDateModel tableDateModel() {
    return this.tableDateModel;
  }

  @Override
  public TableDateEpoxyModel_ id(long id) {
    // Each id overload delegates to the base class and narrows the return type, so chained calls
    // keep access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ id(long id0, long id1) {
    super.id(id0, id1);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ id(@Nullable CharSequence key, @Nullable CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TableDateEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TableDateEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TableDateEpoxyModel.Holder createNewHolder() {
    return new TableDateEpoxyModel.Holder();
  }

  @Override
  public TableDateEpoxyModel_ reset() {
    // Clears every listener and the data before the base class clears its own state, so a reused
    // instance keeps no callbacks or data from earlier use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.tableDateModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TableDateEpoxyModel_)) return false;
    // The base comparison runs first; only when it passes are this class's fields compared.
    if (!super.equals(o)) return false;
    TableDateEpoxyModel_ that = (TableDateEpoxyModel_) o;
    // Listeners match by presence alone: two rows with different non-null bound listeners are
    // still equal, so a lambda recreated on each build does not force a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Both null counts as equal; otherwise TableDateModel.equals decides.
    if (tableDateModel != null ? !tableDateModel.equals(that.tableDateModel) : that.tableDateModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not, folded in with the 31 multiplier.
    // For example, with base hash h, only the bound listener set and no data, the result is
    // (31h+1)*31^4, and int overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (tableDateModel != null ? tableDateModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data field, ahead of the base description; listeners are left out.
    return "TableDateEpoxyModel_{" +
        "tableDateModel=" + tableDateModel +
        "}" + super.toString();
  }
}
