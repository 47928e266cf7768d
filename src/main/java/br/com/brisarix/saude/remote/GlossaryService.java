/*
 * Serves two kinds of EventBus request against the glossary API: a ChapterRequest fetches a list
 * of chapters by string id, and a GlossaryRequest fetches one entry by numeric id. Both calls are
 * enqueued asynchronously and answered on the same bus with a Loaded or Error event that carries
 * the original request. The two handlers judge success differently: chapters accept any 2xx
 * status, entries only 200. Neither error event records the status code.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;

import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.model.GlossaryChapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles chapter and entry requests, answering each with exactly one event through bus.post. The
 * constructor passes this to bus.register.
 */
public class GlossaryService {

    private final EventBus bus;
    private final br.com.brisarix.saude.api.GlossaryService api;

    public GlossaryService(br.com.brisarix.saude.api.GlossaryService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        this.bus.register(this);
    }

    /**
     * EventBus picks between the two onEvent overloads by the posted event's class, so each
     * request type reaches only its own handler.
     */
    public void onEvent(final ChapterRequest request) {

        Call<List<GlossaryChapter>> call = api.searchGlossary(request.chapterId);

        call.enqueue(new Callback<List<GlossaryChapter>>() {
            @Override
            public void onResponse(Call<List<GlossaryChapter>> call, Response<List<GlossaryChapter>> response) {
                // Retrofit gives a null body for non-2xx, so an error status becomes
                // GlossaryChaptersError, as a network failure does.
                if (response.isSuccessful()) {
                    bus.post(new GlossaryChaptersLoaded(request, response.body()));
                } else {
                    bus.post(new GlossaryChaptersError(request));
                }
            }

            @Override
            public void onFailure(Call<List<GlossaryChapter>> call, Throwable t) {
                bus.post(new GlossaryChaptersError(request));
            }
        });

    }

    /**
     * Invoked for each posted GlossaryRequest; its id is sent unchanged as the entry id.
     */
    public void onEvent(final GlossaryRequest request) {

        Call<Glossary> call = api.getGlossaryEntry(request.glossaryId);

        call.enqueue(new Callback<Glossary>() {
            @Override
            public void onResponse(Call<Glossary> call, Response<Glossary> response) {
                // Stricter than the chapter handler: a 201 or 204 becomes GlossaryError here, and
                // the status itself is dropped because GlossaryError has only a request
                // constructor.
                if (response.code() != 200) {
                    bus.post(new GlossaryError(request));
                } else {
                    bus.post(new GlossaryLoaded(request, response.body()));
                }
            }

            @Override
            public void onFailure(Call<Glossary> call, Throwable t) {
                // Network and conversion failures produce the same GlossaryError as a bad status,
                // so subscribers cannot tell the two apart.
                bus.post(new GlossaryError(request));
            }
        });

    }

    public static class GlossaryRequest {
        /**
         * Numeric entry id, whereas ChapterRequest identifies chapters by String.
         */
        public final long glossaryId;

        public GlossaryRequest(long id) {
            this.glossaryId = id;
        }

    }

    public static class GlossaryError extends CodedEvent<GlossaryRequest> {

        public GlossaryError(GlossaryRequest request) {
            super(request);
        }

    }

    public static class GlossaryLoaded extends Payload<GlossaryRequest> {

        public final Glossary glossary;
        /**
         * Holds the same object that is passed to super, giving subscribers a public final field
         * to read it from.
         */
        public final GlossaryRequest request;

        public GlossaryLoaded(GlossaryRequest request, Glossary glossary) {
            super(request);
            this.glossary = glossary;
            this.request = request;
        }

    }

    public static class ChapterRequest {
        public final String chapterId;

        public ChapterRequest(String id) {
            this.chapterId = id;
        }

    }

    public static class GlossaryChaptersLoaded extends Payload<ChapterRequest> {

        /**
         * Public and not final, unlike GlossaryLoaded's fields, so a subscriber can replace the
         * list.
         */
        public List<GlossaryChapter> chapters;

        public GlossaryChaptersLoaded(ChapterRequest request, List<GlossaryChapter> chapters) {
            super(request);
            this.chapters = chapters;
        }

    }

    public static class GlossaryChaptersError extends CodedEvent<ChapterRequest> {

        public GlossaryChaptersError(ChapterRequest request) {
            super(request);
        }

    }
}
