package pl.weldevo.memorycarengines;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws the numbers 0 to size-1 in random order, each at most once.
 */
public class MemoRandom {

    private Integer size;
    private List<Integer> liczby;

    //Public
    //Inicjuje liste liczb wedlug zasady : <Position in List>=<Array of values>
    public void init() {
        this.liczby = new LinkedList<Integer>();
        for (int i = 0; i < this.getSize(); i++) {
            liczby.add(i);
        }
    }

    //Public
    //Pobiera losowa wartosc z listy, jesli lista pusta zwraca -1
    public Integer get() {
        if (liczby.size() == 0) {
            return -1;
        }
        // Picks a position, not a value. size is kept equal to the list length, so the index stays
        // in range; for example, size 4 and random 0.99 give index 3.
        Integer nr = (int) (Math.random() * this.size);
        // remove(int) removes by position and returns the stored number, which is the drawn value.
        nr = liczby.remove(nr.intValue());
        this.size = liczby.size();
        return nr;
    }

    //Public
    //Usuwa wartosc z listy
    public Integer elminate(Integer liczba) {
        // indexOf gives -1 for a value that is not in the list, and remove(-1) then throws
        // IndexOutOfBoundsException.
        Integer nr = liczby.remove(liczby.indexOf(liczba));
        this.size = liczby.size();
        return nr;
    }

    //private
    //Pobiera wartosc pola size
    private Integer getSize() {
        return this.size;
    }

    //Konstruktor
    //Przyjmuje size <c>Integer</c>mowiacy o liczbie elementow listy, jesli liczba <= 0 rzuca <c>IllegalArgumentException</c>
    public MemoRandom(Integer size) {
        // A null size throws NullPointerException on unboxing.
        if (size <= 0) {
            throw new IllegalArgumentException("Wielko\u0139\u203a\u00c4\u2021 musi by\u00c4\u2021 wi\u00c4\u2122ksza od 0");
        }
        this.size = size;
        init();
    }
}
