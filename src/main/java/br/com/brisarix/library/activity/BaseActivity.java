package br.com.brisarix.library.activity;

import androidx.appcompat.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens. A screen that handles bus events turns the bus on in onCreate; it is
 * then registered on the EventBus while it is started (onStart to onStop). With the second flag
 * of setEventBusOptions the screen is registered for sticky events too, so it receives the last
 * sticky event of each type it handles.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean eventBusEnabled;
    private boolean eventBusSticky;

    public void setEventBusEnabled(boolean enabled) {
        this.eventBusEnabled = enabled;
    }

    public void setEventBusOptions(boolean enabled, boolean sticky) {
        this.eventBusEnabled = enabled;
        this.eventBusSticky = sticky;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        if (eventBusEnabled && !bus.isRegistered(this)) {
            if (eventBusSticky) {
                bus.registerSticky(this);
            } else {
                bus.register(this);
            }
        }
    }

    @Override
    protected void onStop() {
        EventBus bus = EventBus.getDefault();
        if (eventBusEnabled && bus.isRegistered(this)) {
            bus.unregister(this);
        }
        super.onStop();
    }
}
