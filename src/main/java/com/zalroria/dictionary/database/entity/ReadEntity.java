/*
 * Plain holder for a read record: an entry's simplified form and its creation date, passed to the
 * repository layer through DictDataSource.replaceRead.
 */
package com.zalroria.dictionary.database.entity;

import java.util.Date;

public class ReadEntity {
    private String simplified;
    private Date createdate;
    public ReadEntity() {
    }
    public ReadEntity(String simplified, Date createdate) {
        this.simplified = simplified;
        this.createdate = createdate;
    }

    /**
     * Prints only the simplified value; createdate is omitted from the output.
     */
    @Override
    public String toString() {
        return "ReadEntity{" +
                "simplified='" + simplified + '\'' +
                '}';
    }

    public String getSimplified() {
        return simplified;
    }

    public void setSimplified(String simplified) {
        this.simplified = simplified;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
}
