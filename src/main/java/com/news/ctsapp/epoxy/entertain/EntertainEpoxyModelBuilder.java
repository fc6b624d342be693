/*
 * Declares the chained setters a controller uses to set up an EntertainModel list item before
 * adding it; each returns the builder, and EntertainEpoxyModel_ implements them by returning
 * itself.
 */
package com.news.ctsapp.epoxy.entertain;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.entertain.EntertainModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link EntertainEpoxyModel_} instances.
 */
public interface EntertainEpoxyModelBuilder {
    /**
     * Each id overload sets Epoxy's model id, which the adapter uses to match items across
     * rebuilds; EntertainEpoxyModel_ passes each to the EpoxyModel overload of the same shape.
     */
    EntertainEpoxyModelBuilder id(long id);

    EntertainEpoxyModelBuilder id(long id, long id2);

    EntertainEpoxyModelBuilder id(@Nullable CharSequence key);

    EntertainEpoxyModelBuilder id(@Nullable CharSequence key, long id);

    EntertainEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    EntertainEpoxyModelBuilder id(@Nullable Number... ids);

    EntertainEpoxyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listeners are kept on the model and called around bind, unbind and visibility events;
     * setting one is treated as a change to the model.
     */
    EntertainEpoxyModelBuilder onBind(OnModelBoundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelBoundListener);

    EntertainEpoxyModelBuilder onUnbind(OnModelUnboundListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelUnboundListener);

    EntertainEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityChangedListener);

    EntertainEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EntertainEpoxyModel_, EntertainEpoxyModel.Holder> onModelVisibilityStateChangedListener);

    EntertainEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * In EntertainEpoxyModel_ equality compares model by value but clickSubject only by whether
     * one is set.
     */
    EntertainEpoxyModelBuilder model(@NotNull EntertainModel model);

    EntertainEpoxyModelBuilder clickListener(@NotNull PublishSubject<EntertainModel> clickSubject);
}
