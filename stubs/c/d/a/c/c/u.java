package c.d.a.c.c;

import c.d.a.c.a.a.b_2;
import c.d.a.c.i;

/**
 * Stand-in for the image loader's model loader: turns a model into a key and a fetcher.
 */
public interface u<Model, Data> {

    a_2<Data> a(Model model, int width, int height, i options);

    boolean a(Model model);

    /**
     * A model's key and the fetcher of its data.
     */
    class a_2<Data> {
        public final c.d.a.h.b_2 key;
        public final b_2 fetcher;

        public a_2(c.d.a.h.b_2 key, b_2 fetcher) {
            this.key = key;
            this.fetcher = fetcher;
        }
    }
}
