{"serverAddress":{"protocol":"http://","serverIpAddress":"127.0.0.1","port":"8080"},"uri":{"login":"/login","registration":"/registration","imageList":"/imageList"}}
