<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<html>
<head><xdq:pageHead/></head>
<body>
<xdq:currentPosition nav="首页:index.jsp"/>
<form method="post" action="index.jsp">
<xdq:panel width="400">
<xdq:label label="用户名"/><xdq:textField name="user" value="${param.user}"/>
<xdq:label label="密码"/><xdq:password name="pwd"/>
<xdq:label label="生日"/><xdq:date name="birthday" value="${param.birthday}"/>
<xdq:group name="hobby" value="${paramValues.hobby}"><xdq:checkbox value="read" text="读书"/></xdq:group>
<xdq:radio name="sex" value="m" text="男" checked="true"/>
<xdq:select name="city" value="${param.city}"><xdq:option value="bj" text="北京"/></xdq:select>
<xdq:textArea name="memo" value="${param.memo}"/>
<xdq:button value="提交"/>
<xdq:imageButton imageUrl="x_jq/themes/icons/ok.png" buttonName="确定"/>
</xdq:panel>
</form>
</body>
</html>
