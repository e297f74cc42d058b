package app.data;

import f.h0;

import j.j0.q;

/**
 * The raw body is returned. JsonArrayCallback parses it and passes on the array at index 1.
 */
public interface SuggestionsApi {
    @j.j0.e_2("search")
    j.b_2<h0> searchSuggestions(@q("q") String query, @q("client") String client, @q("ds") String ds);
}
