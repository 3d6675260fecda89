package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient (Google Play services cannot run here). The
 * services it is built for (LocationServices.API) are stand-ins over Android itself, so connecting
 * always succeeds: connect() tells each ConnectionCallbacks onConnected(null). With auto-manage the
 * client connects when the activity starts and disconnects when it stops, until stopAutoManage.
 */
public final class GoogleApiClient {
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final LifecycleEventObserver autoManager = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            connect();
        } else if (event == Lifecycle.Event.ON_STOP) {
            disconnect();
        }
    };
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void stopAutoManage(FragmentActivity activity) {
        activity.getLifecycle().removeObserver(autoManager);
        disconnect();
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private FragmentActivity autoManaged;

        public Builder(Context context) {
        }

        /** Connection failures never happen here, so the listener is not kept. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManaged = activity;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** Connection failures never happen here, so the listener is not kept. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /** Each Api here is a stand-in over Android that needs no connection of its own. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(this);
            if (autoManaged != null) {
                autoManaged.getLifecycle().addObserver(client.autoManager);
            }
            return client;
        }
    }
}
