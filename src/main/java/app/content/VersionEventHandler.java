/*
 * Asks VersionService about a package name and version code whenever a VersionRequest is posted on
 * the EventBus, and answers with VersionSuccess holding the response body on a 200 or VersionError
 * otherwise. The constructor registers the handler, so posting a VersionRequest is the only way to
 * start the call.
 */
package app.content;

import br.com.brisarix.library.model.Version;

import app.api.VersionService;

import app.result.CodedEvent;
import app.result.Payload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionEventHandler {

    protected VersionService service;
    protected EventBus bus;

    public VersionEventHandler(VersionService version, EventBus bus) {
        this.service = version;
        this.bus = bus;
        bus.register(this);
    }

    /**
     * Any non-200 status and any transport failure post the same VersionError, with no status
     * code.
     */
    public void onEvent(final VersionRequest event)
    {
        service.getVersion(event.packageName, event.versionCode).enqueue(new Callback<Version>() {
            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                bus.post(new VersionError(event));
            }

            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                if (response.code() != 200) {
                    bus.post(new VersionError(event));
                } else {
                    bus.post(new VersionSuccess(event, response.body()));
                }
            }
        });
    }

    /**
     * Mutable with no constructor: callers set both fields before posting, and an unset
     * packageName stays null and versionCode stays 0.
     */
    public static class VersionRequest {
        public String packageName;
        public int versionCode;
    }

    public static class VersionError extends CodedEvent<VersionRequest> {
        public VersionError(VersionRequest event) {
            super(event);
        }
    }

    public static class VersionSuccess extends Payload<VersionRequest> {
        public final Version version;

        public VersionSuccess(VersionRequest event, Version m) {
            super(event);
            this.version = m;
        }
    }
}
