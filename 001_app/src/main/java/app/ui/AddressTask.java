/*
 * Runs a MAC address lookup, supplied by a subclass, on its own thread and lets callers wait for
 * the answer with a time limit. The constructor wraps compute() in a FutureTask, start2() runs
 * that task on a new thread, and read() blocks for the result. start2() must therefore come before
 * read(), or read() waits out its whole limit. The static helpers run an external command and pick
 * a MAC address out of one line of its output.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AddressTask implements DataSource {

    /**
     * The whole line must match, and the group captures six runs of one or two hex digits joined
     * by '-' or ':'. The word boundaries keep the address from starting or ending inside a longer
     * word.
     */
    private static final Pattern HOST_PATTERN = Pattern
            .compile(".*\\b([0-9a-fA-F]{1,2}(?:[-:][0-9a-fA-F]{1,2}){5})\\b.*");

    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    public final InetAddress address;

    private final FutureTask task;

    public AddressTask(InetAddress address) {
        this.address = address;
        task = new FutureTask(new Callable() {
            public MacAddress call() throws Exception {
                return compute();
            }
        });
    }

    public void start2() {
        (new Thread(task)).start();
    }


    public abstract MacAddress compute();

    public MacAddress read() {
        try {
            // Waits at most 5 seconds. A timeout yields AddressType 10, and any other failure,
            // including an exception thrown by compute(), yields 3.
            return (MacAddress) task.get(5L, TIMEOUT_UNIT);
        } catch (TimeoutException ex) {
            return new MacAddress(new AddressType((byte) 10));
        } catch (Exception e) {
            return new MacAddress(new AddressType((byte) 3));
        }
    }

    public static List runCommand(String command) throws IOException {
        List result = new ArrayList();
        Process p = Runtime.getRuntime().exec(command);
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // The loop body is empty because the update clause adds each line, until readLine()
        // returns null at the end of standard output.
        for (String line; (line = in.readLine()) != null; result.add(line)) ;
        return result;
    }

    public static MacAddress parseMac(String line) {
        Matcher m = HOST_PATTERN.matcher(line);
        // Returns null when the line holds no match.
        return m.matches() ? new MacAddress(m.group(1)) : null;
    }

}
