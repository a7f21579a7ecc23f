/*
 * Central constants for the game client and server. They cover the title and version, service URLs
 * built from one application host, database connection settings, server folders for avatars and
 * downloads, message font and colours, timer lengths, size and count limits, socket ports and the
 * socket field delimiter. Every field is static final except SOM_ATIVO, the single mutable flag.
 */
package br.com.calrerix.jogos.configuracao;

import java.awt.Color;
import java.awt.Font;

public class Parametro {
	
	//JOGO - INFORMAÇÕES GERAIS
	public static final String TITULO = "Exemplo Jogos OnLine";
	public static final String VERSAO = "1.2.0";
	
	public static final String LINK_SITE  = "http://www.exemplo-portal.example";

	//JOGO - URLS
	public static final String SERVIDOR_APP = "app.exemplo-portal.example";
	public static final String URL_PAGAMENTO = "http://www.exemplo-portal.example/pagamento.jsp";
	/**
	 * URL_AVATAR, URL_SOM and SERVICO_REST are all built from SERVIDOR_APP, so changing that host
	 * moves all three. They are compile-time constants and get inlined into the classes that use
	 * them, so those classes must be recompiled after any change.
	 */
	public static final String URL_AVATAR = "http://" + Parametro.SERVIDOR_APP +"/jogos/avatar/";
	public static final String URL_SOM = "http://" + Parametro.SERVIDOR_APP +"/jogos/som/";
	/**
	 * Unlike the other two URLs, the REST service address adds an explicit port, 8080.
	 */
	public static final String SERVICO_REST = "http://"+Parametro.SERVIDOR_APP+":8080/jogos-web/ServicoRest";
	
	//JOGO - BANCO DE DADOS
	public static final String BANCO_DADOS_SERVIDOR = "bd.exemplo-portal.example";
	/**
	 * The port is kept as a String like the other connection settings, so code building a
	 * connection string can concatenate it directly.
	 */
	public static final String BANCO_DADOS_SCHEMA = "wesa_jogos";
	public static final String BANCO_DADOS_PORTA = "5432";
	public static final String BANCO_DADOS_USUARIO = "user_wesa_jogos";
	public static final String BANCO_DADOS_SENHA = "SENHA_BANCO_DADOS";
	
	/**
	 * The folder paths end with "/", so file names can be appended directly. Both default avatar
	 * files sit inside PASTA_AVATAR_SERVIDOR.
	 */
	public static final String PASTA_AVATAR_SERVIDOR = "/var/www/html/jogos/avatar/";
	public static final String PASTA_DOWNLOAD_JOGOS_SERVIDOR = "/var/www/html/download/jogos/";
	public static final String AVATAR_DEFAULT_MASCULINO = "/var/www/html/jogos/avatar/default_masculino.png";
	public static final String AVATAR_DEFAULT_FEMININO = "/var/www/html/jogos/avatar/default_feminino.png";
	
	//JOGO - FONTE MENSAGEM	
	public static final Font FONTE_MENSAGEM = new Font("Arial", Font.BOLD, 22);
	public static final Font FONTE_BOTAO_MENSAGEM = new Font("Arial", Font.BOLD, 22);
	
	//JOGO - COR MENSAGEM
	public static final Color COR_FUNDO_MENSAGEM = new Color(217, 232, 238);
	public static final Color COR_MENSAGEM = Color.BLUE;

	
	/**
	 * Public, static and not final, so any code in the same JVM can switch sound on or off and
	 * every reader sees one shared value.
	 */
	public static boolean SOM_ATIVO = true;
	
	//TEMPO EM SEGUNDOS - TIMER
	public static final int TEMPO_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR = 1;
	public static final int TEMPO_SEGUNDO_MUDANCA_ESTADO = 1;
	public static final int TEMPO_SEGUNDO_MENSAGEM = 1;
	public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO = 30;
	public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_CACHETA = 30;
	public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_TRUCO = 5;
	public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_CACHETA = 5;
	public static final int TEMPO_SEGUNDO_MOSTRAR_BALAO = 5;
	public static final int TEMPO_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA = 5;
	public static final int TEMPO_SEGUNDO_ESPERAR_ALGUEM_BATER = 3;
	public static final int TEMPO_SEGUNDO_MOSTRAR_JOGO_BATIDO = 60;
	public static final int TEMPO_SEGUNDO_NOVA_PARTIDA = 30;
	
	//TEMPO EM MILI SEGUNDOS - TIMER
	public static final int TEMPO_MILI_SEGUNDO_THREAD_MESA = 3000;
	public static final int TEMPO_MILI_SEGUNDO_THREAD_SALA = 5000;
	public static final int TEMPO_MILI_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR = 1000;
	public static final int TEMPO_MILI_SEGUNDO_MUDANCA_ESTADO = 1000;
	public static final int TEMPO_MILI_SEGUNDO_MENSAGEM = 1000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_CHAMADA = 3000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_MAO_ONZE = 3000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_NOVA_PARTIDA = 3000;
	public static final int TEMPO_MILI_SEGUNDO_PROCESSAR_SINAL_AUTOMATICO = 60000;	
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_TRUCO = 30000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_CACHETA = 30000;
	public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_BALAO = 5000;
	public static final int TEMPO_MILI_SEGUNDO_NOVA_PARTIDA = 30000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA = 5000;
	public static final int TEMPO_MILI_SEGUNDO_REPROCESSAR_ANDAMENTO = 10000;
	public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_JOGO_BATIDO = 60000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_ALGUEM_BATER = 3000;
	public static final int TEMPO_MILI_SEGUNDO_RECONEXAO_BANCO_DADOS = 3000;
	public static final int TEMPO_MILI_SEGUNDO_ATUALIZAR_ULTIMO_ACESSO = 180000;
	
	/**
	 * The one timer given in minutes.
	 */
	public static final int TEMPO_MINUTO_DESCONECTAR_JOGADOR = 10;
	
	/**
	 * Limits on chat messages: the maximum length of one message and how many past messages are
	 * kept.
	 */
	public static final int TAMANHO_MAXIMO_MENSAGEM = 100;
	public static final int QUANTIDADE_MENSAGEM_HISTORICO = 20;
	
	public static final int QUANTIDADE_TENTATIVA_SOCKET = 5;
	
	public static final int PONTUACAO_INICIAL_CACHETA = 7;
	
	public static final int PORTA_SOCKET_JOGO_TCP = 51311; //PORTA UTILIZADA PARA REALIZAR CHAMADAS DE TCP
	public static final int PORTA_SOCKET_SERVICO_TCP = 51312; //PORTA UTILIZADA PARA REALIZAR CHAMADAS DE TCP SERVICO
	
	/**
	 * The REGEX variant escapes the pipe because String.split takes a regular expression. There,
	 * "\\|" splits "a|b" into "a" and "b", while a bare "|" would match the empty string and split
	 * between every character.
	 */
	public static final String DELIMITADOR_DADOS_SOCKET = "|"; //SEPARADOR DE DADOS PARA COMUNICACAO TCP
	public static final String DELIMITADOR_DADOS_SOCKET_REGEX = "\\|"; //SEPARADOR DE DADOS PARA COMUNICACAO TCP
	
	/**
	 * The two avatar limits must agree. 100 KB times 1000 gives 100000 bytes, so kilobytes here
	 * mean 1000 bytes, not 1024.
	 */
	public static final int TAMANHO_MAXIMO_AVATAR_BYTES = 100000; //TAMANHO MAXIMO DA IMAGEM EM BYTES
	public static final int TAMANHO_MAXIMO_AVATAR_KBYTES = 100; //TAMANHO MAXIMO DA IMAGEM EM KBYTES
}
