package app.ui;

/**
 * Simple blocking queue.
 * <p><b>NOTE: operations do not correctly support timeouts :( </b></p>
 *
 */
public class BlockingMessageQueue implements MessageQueue
{
    /** The current first node in the list. */
    public Node2 head;

    /** The current last node in the list. */
    public Node2 tail;

    /** Lock used to wait for new elements. */
    public final Object lock = new Object();

    /** Number of elements in wait queue. */
    public int waiting = 0;

    /**
     * Construct a new, empty queue.
     */
    public BlockingMessageQueue()
    {
        // The head is always a sentinel whose value is null. The first element lives in head.next,
        // so an empty queue has head == tail and head.next == null.
        head = new Node2( null );
        tail = head;
    }

    /**
     * Enqueues a new element.
     *
     * @param element The new element.
     */
    public void enqueue( Object element )
    {
        synchronized ( lock )
        {
            // add the item at the end.
            Node2 newNode = new Node2( element );

            synchronized ( tail )
            {
                tail.next = newNode;
                tail = newNode;
            }

            // if anyone is waiting on the lock, let them know that we
            // got something
            if ( waiting > 0 )
            {
                // One waiter is woken per element. The waiting count skips the notify when no
                // thread is blocked in take.
                lock.notify();
            }
        }
    }

    /**
     * Removes a waiting element.
     *
     * @return The first element in the queue.
     */
    public synchronized Object dequeue()
    {
        synchronized ( head )
        {
            Node2 first = head.next;
            Object ret = null;

            if ( first != null )
            {
                // if there was something there, then move head up
                ret = first.value;
                // The consumed node becomes the new sentinel, so its value is cleared to keep the
                // sentinel's value null.
                first.value = null;
                head = first;
            }

            // Returns null on an empty queue and never blocks.
            return ret;
        }
    }

    public void put( Object o ) throws InterruptedException
    {
        // Null is rejected because dequeue uses null to mean the queue is empty.
        if ( o == null )
        {
            throw new IllegalArgumentException();
        }

        if ( Thread.interrupted() )
        {
            throw new InterruptedException();
        }

        enqueue( o );
    }

    public boolean offer( Object o, long timeout ) throws InterruptedException
    {
        if ( o == null )
        {
            throw new IllegalArgumentException();
        }

        if ( Thread.interrupted() )
        {
            throw new InterruptedException();
        }

        // Always returns true, and the call never waits.
        enqueue( o );
        return true;
    }

    public Object take() throws InterruptedException
    {
        if ( Thread.interrupted() )
        {
            throw new InterruptedException();
        }

        // try first to get an element without waiting
        Object msg = dequeue();

        // return it if there was one, otherwise wait for one
        if ( msg != null )
        {
            return msg;
        }

        synchronized ( lock )
        {
            // loop until an element arrives
            try
            {
                // The count is raised under lock, so any enqueue from now on will notify this
                // thread.
                waiting++;

                do
                {
                    // Checked again under lock, because an element enqueued after the first
                    // dequeue but before waiting++ produced no notify.
                    msg = dequeue();

                    if ( msg != null )
                    {
                        waiting--;
                        return msg;
                    }

                    lock.wait();
                }
                while ( true );
            }
            catch ( InterruptedException ex )
            {
                waiting--;
                // Passes on a wake-up this thread may have consumed, so another waiter is not left
                // blocked.
                lock.notify();
                throw ex;
            }
        }
    }

    public boolean isEmpty()
    {
        synchronized ( head )
        {
            return head.next == null;
        }
    }
}
