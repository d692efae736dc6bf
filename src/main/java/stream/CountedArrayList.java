/*
 * A List backed by an ArrayList whose element count is mirrored in the AtomicInteger this class
 * extends. Each method of this class that can change the size first updates items and then stores
 * the new size with lazySet. size and isEmpty read that counter instead of asking items. Queries,
 * iteration, set and subList go straight to items and leave the counter untouched, so the counter
 * tracks only changes made through this class's own add, remove, retain and clear methods.
 */
package stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountedArrayList<T> extends AtomicInteger implements List<T>, RandomAccess {
    /**
     * The backing list; equals reads another instance's items directly through this
     * package-visible field.
     */
    final ArrayList<T> items = new ArrayList<>();

    @Override
    public boolean add(T t) {
        boolean add = this.items.add(t);
        // lazySet is an ordered store without a full fence, so another thread may briefly read the
        // old size; for example, it may still see 2 just after a third add.
        lazySet(this.items.size());
        return add;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean addAll = this.items.addAll(collection);
        lazySet(this.items.size());
        return addAll;
    }

    @Override
    public void clear() {
        this.items.clear();
        // Stores 0 directly, which matches the list just emptied, instead of reading items.size().
        lazySet(0);
    }

    @Override
    public boolean contains(Object obj) {
        return this.items.contains(obj);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return this.items.containsAll(collection);
    }

    @Override
    public boolean equals(Object obj) {
        // Two CountedArrayLists compare by their items. Any other object goes to ArrayList.equals,
        // so a plain List holding the same elements in the same order also counts as equal.
        if (obj instanceof CountedArrayList) {
            return this.items.equals(((CountedArrayList) obj).items);
        }
        return this.items.equals(obj);
    }

    @Override
    public T get(int i) {
        return this.items.get(i);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public int indexOf(Object obj) {
        return this.items.indexOf(obj);
    }

    @Override
    public boolean isEmpty() {
        // Reads the counter rather than items.isEmpty(), so the result follows the last lazySet.
        return get() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return this.items.iterator();
    }

    @Override
    public int lastIndexOf(Object obj) {
        return this.items.lastIndexOf(obj);
    }

    @Override
    public ListIterator<T> listIterator() {
        return this.items.listIterator();
    }

    @Override
    public boolean remove(Object obj) {
        boolean remove = this.items.remove(obj);
        lazySet(this.items.size());
        return remove;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean removeAll = this.items.removeAll(collection);
        lazySet(this.items.size());
        return removeAll;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean retainAll = this.items.retainAll(collection);
        lazySet(this.items.size());
        return retainAll;
    }

    @Override
    public T set(int i, T t) {
        // Replacing an element never changes the size, so the counter is left as is.
        return this.items.set(i, t);
    }

    @Override
    public int size() {
        // Returns the counter, which was last set by a size-changing method of this class.
        return get();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // The returned view writes through to items but never updates the counter.
        return this.items.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.items.toArray();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        return this.items.listIterator(i);
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return this.items.toArray(array);
    }

    @Override
    public void add(int i, T t) {
        this.items.add(i, t);
        lazySet(this.items.size());
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        boolean addAll = this.items.addAll(i, collection);
        lazySet(this.items.size());
        return addAll;
    }

    @Override
    public T remove(int i) {
        T remove = this.items.remove(i);
        lazySet(this.items.size());
        return remove;
    }
}
