/*
 * Produces number texts forming an arithmetic sequence from the inherited base, stepping by
 * amount; chang ignores its arguments and delegates to contentChang.
 */
package com.calviren.app.factory;

public class ContentChangeSerializeFactory extends SerializeBase implements ContentChangeSerialize {

    private int number;
    private int amount;

    public ContentChangeSerializeFactory() {
        super();
        setType(SerializeType.NUMBER_CHANGE);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public void contentChang() {
        // Base 100, number 3 and amount 5 give "100", "105", "110"; a number of 1 or less leaves
        // only the base.
        texts.clear();
        texts.add(String.valueOf(base));
        for (int i = 0; i < number - 1; i++) {
            texts.add(String.valueOf(base + amount * (i + 1)));
        }
    }

    @Override
    protected void chang(Object... objects) {
        contentChang();
    }

}
