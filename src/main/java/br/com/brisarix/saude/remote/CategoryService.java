/*
 * Turns CategoryRequest events posted on an EventBus into asynchronous Retrofit calls for the
 * categories under one id. The outcome is posted back on the same bus as CategoryLoaded or
 * CategoryError. Callers post a request and subscribe to the result types, and each result carries
 * its request so a subscriber can match it to its own.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;

import br.com.brisarix.saude.model.Category;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles CategoryRequest objects. Each one is answered with exactly one CategoryError or
 * CategoryLoaded, handed to bus.post with the original request. The constructor passes this to bus.register.
 */
public class CategoryService {

    private final EventBus bus;
    private final br.com.brisarix.saude.api.CategoryService api;

    public CategoryService(br.com.brisarix.saude.api.CategoryService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        this.bus.register(this);
    }

    /**
     * EventBus calls this for each posted CategoryRequest; the call is enqueued, so this returns
     * at once and the result is posted later from Retrofit's callback.
     */
    public void onEvent(final CategoryRequest request) {

        Call<List<Category>> call = api.getCategories(request.categoryId);

        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // goes out as an error carrying that code, so a 404 gives CategoryError(request,
                // 404).
                if (response.code() != 200) {
                    bus.post(new CategoryError(request, response.code()));
                } else {
                    bus.post(new CategoryLoaded(request, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                // A transport or conversion failure has no HTTP status, so the constructor without
                // a code is used.
                bus.post(new CategoryError(request));
            }
        });

    }

    public static class CategoryRequest {
        /**
         * Private, yet the enclosing service reads it directly, which Java allows for nested
         * classes.
         */
        private int categoryId;

        public CategoryRequest(int categoryId) {
            this.categoryId = categoryId;
        }

    }

    public static class CategoryError extends CodedEvent<CategoryRequest> {

        public CategoryError(CategoryRequest request, int code) {
            super(request, code);
        }

        public CategoryError(CategoryRequest request) {
            super(request);
        }

    }

    public static class CategoryLoaded extends Payload<CategoryRequest> {

        public List<Category> categories;


        public CategoryLoaded(CategoryRequest request, List<Category> categories) {
            super(request);
            this.categories = categories;
        }

    }

}
