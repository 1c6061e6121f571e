package com.calviren.app.eventbus;

//保存成功之后发送的事件
public class SaveSuccessedBean{

}
