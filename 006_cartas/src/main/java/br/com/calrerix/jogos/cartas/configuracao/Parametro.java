/*
 * Holds the program's shared settings as public static constants: remote endpoints built from one
 * host constant, socket ports, server folder paths, message fonts and colours, timing values in
 * several units, size limits and the socket field delimiter. SOM_ATIVO is the only field that is
 * not final, so it is the one value any code can change while the program runs.
 */
package br.com.calrerix.jogos.cartas.configuracao;

import java.awt.Color;
import java.awt.Font;

public class Parametro {

    public static final String TITULO = "Salao de Cartas OnLine";
    public static final String VERSAO = "1.3.7";
    public static final String LINK_SITE = "https://www.cartas.example/jogos" ;

    public static final String SERVIDOR_APP = "app.cartas.example" ;

    public static final String URL_PAGAMENTO = "https://www.cartas.example/jogos/pagamento.jsp" ;
    /**
     * URL_AVATAR, URL_SOM and SERVICO_REST all start from SERVIDOR_APP, so changing that one
     * constant moves all three. Because these are constant expressions, Java inlines them into the
     * classes that use them, so those classes must be recompiled after a change.
     */
    public static final String URL_AVATAR = "https://" + SERVIDOR_APP + "/jogos/avatar/" ;
    public static final String URL_SOM = "https://" + SERVIDOR_APP + "/jogos/som/" ;
    public static final String SERVICO_REST = "https://" + SERVIDOR_APP + "/jogos/ServicoRest" ;
    public static final int PORTA_SOCKET_JOGO_TCP = 51311 ;
    public static final int PORTA_SOCKET_SERVICO_TCP = 51312 ;
    
    //Pasta aonde são salvas as imagens dos Avatar
    public static final String PASTA_AVATAR_SERVIDOR = "/var/www/html/jogos/avatar/" ;
    public static final String PASTA_DOWNLOAD_JOGOS_SERVIDOR = "/var/www/html/download/jogos/" ;
    /**
     * Both default avatar paths are built from PASTA_AVATAR_SERVIDOR, so they follow that folder
     * if it moves.
     */
    public static final String AVATAR_DEFAULT_MASCULINO = PASTA_AVATAR_SERVIDOR + "default_masculino.png" ;
    public static final String AVATAR_DEFAULT_FEMININO = PASTA_AVATAR_SERVIDOR + "default_feminino.png" ;

    public static final Font FONTE_MENSAGEM = new Font("Arial", Font.BOLD, 22);
    public static final Font FONTE_BOTAO_MENSAGEM = new Font("Arial", Font.BOLD, 22);
    public static final Color COR_FUNDO_MENSAGEM = new Color(217, 232, 238);
    public static final Color COR_MENSAGEM = Color.BLUE;
    
    /**
     * Starts true and, being non-final, can be switched at runtime; every reader sees the current
     * value.
     */
    public static boolean SOM_ATIVO = true;

    /**
     * Several timings exist both in seconds here and in milliseconds below, such as 30 and 30000
     * for the truco wait. Neither value is derived from the other, so changing one needs the same
     * change in its partner.
     */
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
     * This limit is in minutes, unlike the second and millisecond groups above.
     */
    public static final int TEMPO_MINUTO_DESCONECTAR_JOGADOR = 10;

    public static final int TAMANHO_MAXIMO_MENSAGEM = 100 ;
    public static final int QUANTIDADE_MENSAGEM_HISTORICO = 20 ;
    
    public static final int QUANTIDADE_TENTATIVA_SOCKET = 5 ;
    public static final int PONTUACAO_INICIAL_CACHETA = 7 ;
    
    /**
     * These are two forms of the same separator. String.split takes a regular expression, and a
     * bare pipe there is an alternation of empty patterns that would split between every
     * character, so the escaped form is the one to pass to split.
     */
    public static final String DELIMITADOR_DADOS_SOCKET = "|" ;
    public static final String DELIMITADOR_DADOS_SOCKET_REGEX = "\\|" ;
    
    /**
     * The byte and kilobyte limits are kept separately with decimal kilobytes: 100 times 1000
     * gives 100000. Both must change together.
     */
    public static final int TAMANHO_MAXIMO_AVATAR_BYTES = 100000 ;
    public static final int TAMANHO_MAXIMO_AVATAR_KBYTES = 100 ;

}
