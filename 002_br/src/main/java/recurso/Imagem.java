/*
 * Maps each picture the program shows to a location on the classpath and returns that location as
 * a string. Each getter joins the shared folder prefix with one fixed file name, asks the runtime
 * class to find that resource, and turns the found URL into text. All getters use toString except
 * the two avatar "File" getters, which use getFile. The class holds no state besides the constant
 * prefix, so getters can be called in any order and on any instance. Each call repeats the lookup
 * with no caching, and a missing image only shows up when its own getter is called.
 */
package recurso;

/** 
 * Classe responsável por residenciar os endereços de todas 
 * as imagens utilizadas no programa.
 */

public class Imagem {
	/**
	 * Prefix shared by every getter. The leading slash makes Class.getResource search from the
	 * classpath root, not relative to the package of this.getClass(), so the lookup does not
	 * change if a subclass in another package makes the call. The trailing slash is needed because
	 * file names are appended with no separator: "/recurso/imagem/" + "icone.png" gives
	 * "/recurso/imagem/icone.png", while dropping the slash would give "/recurso/imagemicone.png".
	 */
	private static final String LOCALIMAGEM = "/recurso/imagem/";
	
        /**
         * Pattern shared by every getter below. getResource returns a URL, or null when no
         * resource by that name is on the classpath, and calling toString on null throws
         * NullPointerException, so a renamed or absent image fails at the first call of its
         * getter. When found, the string is the URL's full external form: it starts with "file:"
         * when loaded from a directory, or "jar:file:" with "!/recurso/imagem/..." when loaded
         * from a jar.
         */
        public String getAberturaJWS(){
            return this.getClass().getResource(LOCALIMAGEM + "abertura_jws.png").toString();
        }
	public String getIcone(){
		return this.getClass().getResource(LOCALIMAGEM + "icone.png").toString();
	}
	
	public String getLogin(){
		return this.getClass().getResource(LOCALIMAGEM + "login.png").toString();
	}
	
	public String getLogo(){
		return this.getClass().getResource(LOCALIMAGEM + "logo.png").toString();
	}
        /**
         * Four card backs that differ only by the colour word in the file name. All card images
         * live in the cartas_versao3 subfolder, which is written into each file name, giving
         * "/recurso/imagem/cartas_versao3/carta_fundo_vermelho.png" here.
         */
        public String getCartaFundoVermelho(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_fundo_vermelho.png").toString();
        }
        public String getCartaFundoAzul(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_fundo_azul.png").toString();
        }
        public String getCartaFundoCinza(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_fundo_cinza.png").toString();
        }
        public String getCartaFundoVerde(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_fundo_verde.png").toString();
        }
        
        /**
         * First of 13 getters for the Ouros suit. The method names say Ouros, but the files use
         * the singular prefix "carta_ouro_", so a file search by method name will not find the
         * image. The ace maps to suffix "A", and ranks 2 to 10 map to plain digits with no leading
         * zero, so getCartaOuros02 reads carta_ouro_2.png.
         */
        public String getCartaOurosAZ(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_A.png").toString();
        }
        public String getCartaOuros02(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_2.png").toString();
        }
        public String getCartaOuros03(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_3.png").toString();
        }
        public String getCartaOuros04(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_4.png").toString();
        }
        public String getCartaOuros05(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_5.png").toString();
        }
        public String getCartaOuros06(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_6.png").toString();
        }
        public String getCartaOuros07(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_7.png").toString();
        }
        public String getCartaOuros08(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_8.png").toString();
        }
        public String getCartaOuros09(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_9.png").toString();
        }
        public String getCartaOuros10(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_10.png").toString();
        }
        /**
         * Face cards. The numbers in Fg01, Fg02 and Fg03 only order the getters as Q, J, K; the
         * trailing letter picks the file, so getCartaOurosFg02J reads carta_ouro_J.png. The other
         * three suits repeat this Q, J, K order.
         */
        public String getCartaOurosFg01Q(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_Q.png").toString();
        }
        public String getCartaOurosFg02J(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_J.png").toString();
        }
        public String getCartaOurosFg03K(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_ouro_K.png").toString();
        }
        
        /**
         * Espada suit, with the same 13-getter layout as Ouros (A, 2 to 10, then Q, J, K). Here
         * the file prefix "carta_espada_" matches the method names.
         */
        public String getCartaEspadaAZ(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_A.png").toString();
        }
        public String getCartaEspada02(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_2.png").toString();
        }
        public String getCartaEspada03(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_3.png").toString();
        }
        public String getCartaEspada04(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_4.png").toString();
        }
        public String getCartaEspada05(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_5.png").toString();
        }
        public String getCartaEspada06(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_6.png").toString();
        }
        public String getCartaEspada07(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_7.png").toString();
        }
        public String getCartaEspada08(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_8.png").toString();
        }
        public String getCartaEspada09(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_9.png").toString();
        }
        public String getCartaEspada10(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_10.png").toString();
        }
        public String getCartaEspadaFg01Q(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_Q.png").toString();
        }
        public String getCartaEspadaFg02J(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_J.png").toString();
        }
        public String getCartaEspadaFg03K(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_espada_K.png").toString();
        }
        
        /**
         * Copas suit, with the same layout and file prefix "carta_copas_".
         */
        public String getCartaCopasAZ(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_A.png").toString();
        }
        public String getCartaCopas02(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_2.png").toString();
        }
        public String getCartaCopas03(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_3.png").toString();
        }
        public String getCartaCopas04(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_4.png").toString();
        }
        public String getCartaCopas05(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_5.png").toString();
        }
        public String getCartaCopas06(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_6.png").toString();
        }
        public String getCartaCopas07(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_7.png").toString();
        }
        public String getCartaCopas08(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_8.png").toString();
        }
        public String getCartaCopas09(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_9.png").toString();
        }
        public String getCartaCopas10(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_10.png").toString();
        }
        public String getCartaCopasFg01Q(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_Q.png").toString();
        }
        public String getCartaCopasFg02J(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_J.png").toString();
        }
        public String getCartaCopasFg03K(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_copas_K.png").toString();
        }
        
        /**
         * Paus suit, the last of the four. Together the suits have 52 face getters, plus the four
         * backs above.
         */
        public String getCartaPausAZ(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_A.png").toString();
        }
        public String getCartaPaus02(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_2.png").toString();
        }
        public String getCartaPaus03(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_3.png").toString();
        }
        public String getCartaPaus04(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_4.png").toString();
        }
        public String getCartaPaus05(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_5.png").toString();
        }
        public String getCartaPaus06(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_6.png").toString();
        }
        public String getCartaPaus07(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_7.png").toString();
        }
        public String getCartaPaus08(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_8.png").toString();
        }
        public String getCartaPaus09(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_9.png").toString();
        }
        public String getCartaPaus10(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_10.png").toString();
        }
        public String getCartaPausFg01Q(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_Q.png").toString();
        }
        public String getCartaPausFg02J(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_J.png").toString();
        }
        public String getCartaPausFg03K(){
            return this.getClass().getResource(LOCALIMAGEM + "cartas_versao3/carta_paus_K.png").toString();
        }
	/**
	 * Room images sit directly under the prefix, without the cartas_versao3 subfolder.
	 */
	public String getSalaPiso(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_piso.png").toString();
	}
	
	/**
	 * Each of the four chair numbers has a base image and an "_over" image. The two file names in
	 * a pair differ only by that suffix, for example sala_cadeira1.png and sala_cadeira1_over.png.
	 */
	public String getSalaCadeira1(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira1.png").toString();
	}
	public String getSalaCadeira1Over(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira1_over.png").toString();
	}
	
	public String getSalaCadeira2(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira2.png").toString();
	}
	public String getSalaCadeira2Over(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira2_over.png").toString();
	}
	
	public String getSalaCadeira3(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira3.png").toString();
	}
	public String getSalaCadeira3Over(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira3_over.png").toString();
	}
	
	public String getSalaCadeira4(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira4.png").toString();
	}
	public String getSalaCadeira4Over(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira4_over.png").toString();
	}
	
	public String getSalaMesa(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_mesa.png").toString();
	}
	
	/**
	 * getSalaChat reads sala_chat.png, while getChat further down reads mesa_chat.png. These are
	 * two separate files despite the similar names.
	 */
	public String getSalaChat(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_chat.png").toString();
	}
        public String getSalaMesaJogador(){
            return this.getClass().getResource(LOCALIMAGEM + "sala_mesa_jogador.png").toString();
        }
        
        /**
         * Three table images. The visitor variant is its own file, mesa_redonda_visitante.png, and
         * is not derived from mesa_redonda.png.
         */
        public String getMesaRedonda(){
            return this.getClass().getResource(LOCALIMAGEM + "mesa_redonda.png").toString();
        }
        public String getMesaRedondaVisitante(){
            return this.getClass().getResource(LOCALIMAGEM + "mesa_redonda_visitante.png").toString();
        }
        public String getMesaRetangular(){
            return this.getClass().getResource(LOCALIMAGEM + "mesa_retangular.png").toString();
        }
        
	/**
	 * Action images for four fixed steps, one file each: acao_truco, acao_seis, acao_nove and
	 * acao_doze, all PNG.
	 */
	public String getAcaoTruco(){
		return this.getClass().getResource(LOCALIMAGEM + "acao_truco.png").toString();
	}
	
	public String getAcaoSeis(){
		return this.getClass().getResource(LOCALIMAGEM + "acao_seis.png").toString();
	}
	
	public String getAcaoNove(){
		return this.getClass().getResource(LOCALIMAGEM + "acao_nove.png").toString();
	}
	
	public String getAcaoDoze(){
		return this.getClass().getResource(LOCALIMAGEM + "acao_doze.png").toString();
	}
	
	/**
	 * Returns the full URL text for avatar_masculino1.png. This getter and getAvatarMasculinoFile
	 * read the same resource and differ only in how the URL is turned into a string.
	 */
	public String getAvatarMasculino(){
		return this.getClass().getResource(LOCALIMAGEM + "avatar_masculino1.png").toString();
	}
        
        /**
         * Uses URL.getFile, which drops the protocol and keeps only the URL's path part as
         * written. From a directory this gives something like
         * "/.../recurso/imagem/avatar_masculino1.png". From a jar, the path part of a jar URL is
         * itself "file:/.../app.jar!/recurso/imagem/avatar_masculino1.png". Characters escaped in
         * the URL, such as a space written as %20, stay escaped in the result.
         */
        public String getAvatarMasculinoFile(){
            return this.getClass().getResource(LOCALIMAGEM + "avatar_masculino1.png").getFile();
	}
        
	public String getAvatarFeminino(){
		return this.getClass().getResource(LOCALIMAGEM + "avatar_feminino1.png").toString();
	}
        
        /**
         * Female counterpart of getAvatarMasculinoFile, with the same getFile behaviour. Both
         * female getters read avatar_feminino1.png.
         */
        public String getAvatarFemininoFile(){
            return this.getClass().getResource(LOCALIMAGEM + "avatar_feminino1.png").getFile();
	}
        
	/**
	 * Score boards are separate files per game: quadro_pontos_truco.png here and
	 * quadro_pontos_cacheta.png below.
	 */
	public String getQuadroPontosTruco(){
		return this.getClass().getResource(LOCALIMAGEM + "quadro_pontos_truco.png").toString();
	}
        
        public String getQuadroPontosCacheta(){
		return this.getClass().getResource(LOCALIMAGEM + "quadro_pontos_cacheta.png").toString();
	}
        
	public String getPonto(){
		return this.getClass().getResource(LOCALIMAGEM + "ponto.png").toString();
	}

	public String getChat(){
		return this.getClass().getResource(LOCALIMAGEM + "mesa_chat.png").toString();
	}
	
	/**
	 * The base file of each request button has a "_normal" suffix that the method name lacks. Its
	 * "Over" partner swaps that suffix for "_over", giving pedir_truco_normal.png and
	 * pedir_truco_over.png. The seis, nove and doze pairs follow the same rule.
	 */
	public String getPedirTruco(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_truco_normal.png").toString();
	}
	public String getPedirTrucoOver(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_truco_over.png").toString();
	}
	
	public String getPedirSeis(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_seis_normal.png").toString();
	}
	public String getPedirSeisOver(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_seis_over.png").toString();
	}
	
	public String getPedirNove(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_nove_normal.png").toString();
	}
	public String getPedirNoveOver(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_nove_over.png").toString();
	}
	
	public String getPedirDoze(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_doze_normal.png").toString();
	}
	public String getPedirDozeOver(){
		return this.getClass().getResource(LOCALIMAGEM + "pedir_doze_over.png").toString();
	}
	
	/**
	 * Eight signal images plus a legend, each named "sinal_" plus one word. No file name is built
	 * from a parameter, so adding a signal needs both a new file under recurso/imagem and a new
	 * getter.
	 */
	public String getSinalNormal(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_normal.png").toString();
	}
	
	public String getSinalZap(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_zap.png").toString();
	}
	
	public String getSinalEscorpeta(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_escorpeta.png").toString();
	}
	
	public String getSinalEspada(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_espada.png").toString();
	}
	
	public String getSinalOurinho(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_ourinho.png").toString();
	}
	
	public String getSinalAz(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_az.png").toString();
	}
	
	public String getSinalDois(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_dois.png").toString();
	}
	
	public String getSinalTres(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_tres.png").toString();
	}
        
        public String getSinalLegenda(){
		return this.getClass().getResource(LOCALIMAGEM + "sinal_legenda.png").toString();
	}
	
	/**
	 * Window-chrome images for the minimize/exit control and the two pieces of the top bar, each a
	 * fixed PNG under the prefix.
	 */
	public String getSairMinimizar(){
		return this.getClass().getResource(LOCALIMAGEM + "sair_minimizar.png").toString();
	}
	
	public String getTopoLogo(){
		return this.getClass().getResource(LOCALIMAGEM + "topo_logo.png").toString();
	}
	
	public String getTopoRestante(){
		return this.getClass().getResource(LOCALIMAGEM + "topo_restante.png").toString();
	}	
	
	/**
	 * Game images come in two models. Modelo1 has seven games, each with a "_down" partner: truco,
	 * truco mineiro, domino, tranca, buraco, cacheta and vinteum. The partner file adds "_down"
	 * before the extension.
	 */
	public String getJogoTrucoModelo1(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo1.png").toString();
	}
	
	public String getJogoTrucoModelo1Down(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo1_down.png").toString();
	}
	
	public String getJogoTrucoMineiroModelo1(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_truco_mineiro_modelo1.png").toString();
	}
	
	public String getJogoTrucoMineiroModelo1Down(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_truco_mineiro_modelo1_down.png").toString();
	}
	
	public String getJogoDominoModelo1(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo1.png").toString();
	}
	
	public String getJogoDominoModelo1Down(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo1_down.png").toString();
	}
	
	public String getJogoTrancaModelo1(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo1.png").toString();
	}
	
	public String getJogoTrancaModelo1Down(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo1_down.png").toString();
	}
	
	public String getJogoBuracoModelo1(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo1.png").toString();
	}
	
	public String getJogoBuracoModelo1Down(){
            return this.getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo1_down.png").toString();
	}
	
	public String getJogoCachetaModelo1(){
            return this.getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo1.png").toString();
	}
        
        public String getJogoCachetaModelo1Down(){
            return this.getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo1_down.png").toString();
	}
        
	/**
	 * The method says VinteUm, but the file name uses the joined lowercase "vinteum", as in
	 * jogo_vinteum_modelo1.png.
	 */
	public String getJogoVinteUmModelo1(){
            return this.getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo1.png").toString();
	}
	
	public String getJogoVinteUmModelo1Down(){
            return this.getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo1_down.png").toString();
	}

	/**
	 * Modelo2 covers six games, with no "_down" partners and no truco mineiro entry. Those images
	 * exist only through the modelo1 getters.
	 */
	public String getJogoTrucoModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_truco_modelo2.png").toString();
	}
	
	public String getJogoDominoModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_domino_modelo2.png").toString();
	}
	
	public String getJogoTrancaModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_tranca_modelo2.png").toString();
	}
	
	public String getJogoBuracoModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_buraco_modelo2.png").toString();
	}
	
	public String getJogoCachetaModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_cacheta_modelo2.png").toString();
	}
	
	public String getJogoVinteUmModelo2(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_vinteum_modelo2.png").toString();
	}
	
	public String getJogoFundo(){
		return this.getClass().getResource(LOCALIMAGEM + "jogo_fundo.png").toString();
	}
	
	/**
	 * One of the few non-PNG resources. The extension in the string must match the stored file
	 * name exactly, and lookups inside a jar are case-sensitive.
	 */
	public String getSplash(){
		return this.getClass().getResource(LOCALIMAGEM + "splash.gif").toString();
	}
	
	/**
	 * Four speech-balloon images, one per table position: the local player, the partner, and the
	 * right and left opponents, each in its own file.
	 */
	public String getBalaoVoce(){
		return this.getClass().getResource(LOCALIMAGEM + "balao_voce.png").toString();
	}
	
	public String getBalaoOponenteDireita(){
		return this.getClass().getResource(LOCALIMAGEM + "balao_oponente_direita.png").toString();
	}
	
	public String getBalaoParceiro(){
		return this.getClass().getResource(LOCALIMAGEM + "balao_parceiro.png").toString();
	}
	
	public String getBalaoOponenteEsquerda(){
		return this.getClass().getResource(LOCALIMAGEM + "balao_oponente_esquerda.png").toString();
	}
	
	/**
	 * The method name leaves out the "5" in the file name sala_cadeira_carregando5.gif. This is
	 * also a GIF, unlike the PNG chair images above.
	 */
	public String getSalaCadeiraCarregando(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cadeira_carregando5.gif").toString();
	}
	
	/**
	 * On and off sound images, two separate files that differ only by the word ativo or inativo.
	 */
	public String getSomAtivo(){
		return this.getClass().getResource(LOCALIMAGEM + "som_ativo.png").toString();
	}
	
	public String getSomInativo(){
		return this.getClass().getResource(LOCALIMAGEM + "som_inativo.png").toString();
	}
	
	public String getTopoJogos(){
		return this.getClass().getResource(LOCALIMAGEM + "topo_jogos.png").toString();
	}
	
	/**
	 * The two room backgrounds are JPEG files. A PNG with the same base name would not be found,
	 * because the ".jpg" extension is part of the looked-up name.
	 */
	public String getSalaTruco(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_truco.jpg").toString();
	}
	
	public String getSalaCacheta(){
		return this.getClass().getResource(LOCALIMAGEM + "sala_cacheta.jpg").toString();
	}
}
