/*
 * Callback contracts for DictDataSource: one for single-entry results and one for list results,
 * each with a success and an error method.
 */
package com.zalroria.dictionary.database.present;

import com.zalroria.dictionary.database.entity.DictionaryEntity;

import java.util.List;

public interface DictResultInterface {
    interface QueryDictResultInterface {
        void querySuccess(DictionaryEntity data);

        void queryError(Throwable e);
    }

    interface QueryDictListResultInterface {
        void querySuccess(List<DictionaryEntity> data);

        void queryError(Throwable e);
    }
}
