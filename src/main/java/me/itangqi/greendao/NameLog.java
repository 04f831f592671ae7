/*
 * A two-field record, a nullable Long id and a name, fixed once constructed.
 */
package me.itangqi.greendao;

/**
 * 登录过的账号记录，保存在 DraftUtil 的 name_log 表中
 */
public class NameLog {

    private Long id;
    private String name;

    public NameLog(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
