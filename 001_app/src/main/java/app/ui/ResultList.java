/*
 * Subclass of BaseException that carries a list, which getList returns as stored.
 */
package app.ui;

import java.util.List;

public class ResultList extends BaseException {
    private final List list;

    public ResultList(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }
}
