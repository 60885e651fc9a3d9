package com.zalroria.dictionary.database.entity;

import com.zalroria.dictionary.database.dao.DaoSession;

/**
 * One dictionary row of t_dict_jvren. The read, key-note and new-word rows are joined on
 * simplified: the deep load sets them, and while the entity is attached to a session each getter
 * reads the current row of that key, so a character saved or removed later shows as such.
 */
public class DictionaryEntity {
    private Long id;
    private String simplified;
    private String traditional;
    private String interpretation;
    private String spell;
    private String phoneticize;

    private ReadEntity readEntity;
    private KeynoteEntity keynoteEntity;
    private NewWordEntity newWordEntity;

    /** Set by the DAO when the entity is loaded; null for an entity made with new. */
    private DaoSession daoSession;

    public DictionaryEntity() {
    }

    public DictionaryEntity(Long id, String simplified, String traditional, String interpretation,
                            String spell, String phoneticize) {
        this.id = id;
        this.simplified = simplified;
        this.traditional = traditional;
        this.interpretation = interpretation;
        this.spell = spell;
        this.phoneticize = phoneticize;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSimplified() {
        return simplified;
    }

    public void setSimplified(String simplified) {
        this.simplified = simplified;
    }

    public String getTraditional() {
        return traditional;
    }

    public void setTraditional(String traditional) {
        this.traditional = traditional;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public void setReadEntity(ReadEntity readEntity) {
        this.readEntity = readEntity;
    }

    public KeynoteEntity getKeynoteEntity() {
        if (daoSession != null) {
            keynoteEntity = daoSession.getKeynoteEntityDao().load(simplified);
        }
        return keynoteEntity;
    }

    public void setKeynoteEntity(KeynoteEntity keynoteEntity) {
        this.keynoteEntity = keynoteEntity;
    }

    public NewWordEntity getNewWordEntity() {
        if (daoSession != null) {
            newWordEntity = daoSession.getNewWordEntityDao().load(simplified);
        }
        return newWordEntity;
    }

    public void setNewWordEntity(NewWordEntity newWordEntity) {
        this.newWordEntity = newWordEntity;
    }
}
